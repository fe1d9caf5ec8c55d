package android.support.v7.d;

public final class R {
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361939;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131361940;
        public static final int item_touch_helper_swipe_escape_velocity = 2131361941;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131755021;
    }

    public static final class styleable {
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772356, 2130772357, 2130772358, 2130772359};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
