/*
 * Builds one tab per page of a ViewPager inside a LinearLayout strip and keeps the strip in step
 * with the pager through pageListener. Tabs are built in setViewPager, so setCustomTabView and
 * setInitView only take effect when called before it; the image setters work either way, because
 * images are applied both when set and after the tabs are built. Each scroll event moves the
 * strip's indicator, scrolls the bar to keep the tab centred, then reaches the caller's listener;
 * a selection event also marks the tabs selected and calls TabViewCallback. A tab click goes to a
 * per-position custom listener or switches the pager page.
 */
package com.prirara.tribe.android.ui.widget.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab bar of a ViewPager: one tab per page, titled with the page title, and an indicator under
 * the selected tab that follows the pager while it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** setIndicatorDrawMode flag: a thin border along the bottom of the bar. */
    public static final int DRAW_BOTTOM_BORDER = 1;
    /** setIndicatorDrawMode flag: divider lines between the tabs. */
    public static final int DRAW_DIVIDERS = 2;
    /** setIndicatorDrawMode flag: the indicator spans the tab's title, not the whole tab. */
    public static final int DRAW_INDICATOR_UNDER_TITLE = 4;

    private SlidingTabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Never null: setCustomClickListeners swaps null for an empty array, so the lookup in
     * tabClickListener needs no null check.
     */
    private SparseArray<View.OnClickListener> customClickListeners = new SparseArray<>();
    private TabViewCallback tabViewCallback;
    /**
     * May be shorter than the tab count; tabs past its end get no left icon.
     */
    private int[] leftImages;
    /**
     * Missing positions read as 0, meaning no right icon.
     */
    private SparseIntArray rightImages = new SparseIntArray();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // the tabs share the bar's width when they fit in it
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Tabs are inflated from layoutResId; the TextView with textViewId shows the title.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        // 0 means the default single-line TextView tab; these values are read only when the tabs
        // are built.
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * A click on a tab with a listener here goes to that listener instead of selecting the page.
     */
    public void setCustomClickListeners(SparseArray<View.OnClickListener> listeners) {
        customClickListeners = listeners != null ? listeners : new SparseArray<>();
    }

    public void setInitView(TabViewCallback callback) {
        tabViewCallback = callback;
    }

    /**
     * Icons drawn left of the titles, one per tab in order.
     */
    public void setLeftImages(int[] images) {
        leftImages = images;
        // Reapplied at once to any tabs already built, and again after each rebuild.
        applyImages();
    }

    /**
     * Icons drawn right of the titles of the tabs listed (position to drawable); other tabs get
     * none.
     */
    public void setRightImages(SparseIntArray images) {
        rightImages = images != null ? images : new SparseIntArray();
        applyImages();
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorThickness(int thickness) {
        tabStrip.indicatorThickness = thickness;
        tabStrip.invalidate();
    }

    /**
     * Raises the indicator by offset pixels above the bottom of the bar.
     */
    public void setSelectedIndicatorVerticalOffset(int offset) {
        tabStrip.indicatorVerticalOffset = offset;
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorRoundEdge(boolean roundEdge) {
        tabStrip.indicatorRoundEdge = roundEdge;
        tabStrip.invalidate();
    }

    /**
     * Moves the left end of the indicator right by reduction pixels.
     */
    public void setSelectionIndicatorReductionLeft(int reduction) {
        tabStrip.indicatorReductionLeft = reduction;
        tabStrip.invalidate();
    }

    /**
     * Colours the bar's background; 0 leaves it transparent.
     */
    public void setBackground(int color) {
        setBackgroundColor(color);
    }

    public void setDividerColors(int... colors) {
        tabStrip.dividerColors = colors;
        tabStrip.invalidate();
    }

    /**
     * What the bar draws: DRAW_BOTTOM_BORDER, DRAW_DIVIDERS and DRAW_INDICATOR_UNDER_TITLE
     * combined.
     */
    public void setIndicatorDrawMode(int mode) {
        tabStrip.drawMode = mode;
        tabStrip.invalidate();
    }

    /**
     * Receives the pager's events after the bar has followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        // Old tabs are dropped before the new pager's tabs are added, and the old pager stops
        // feeding events, so two pagers never drive the bar.
        tabStrip.removeAllViews();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            populateTabStrip();
        }
    }

    /**
     * Sets each tab's title again from the adapter, e.g. after the titles changed.
     */
    public void refreshTabTitles() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        // Bounded by both counts, so a changed page count neither overruns the tabs nor the
        // adapter; tabs are not added or removed here.
        for (int i = 0; i < tabStrip.getChildCount() && i < adapter.getCount(); i++) {
            getTitleView(tabStrip.getChildAt(i)).setText(adapter.getPageTitle(i));
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            if (tabViewLayoutId != 0) {
                // Passing tabStrip as parent with attach false lets the layout's own params
                // resolve; the weighted params below replace them.
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            } else {
                tabView = createDefaultTabView();
            }
            TextView title = getTitleView(tabView);
            title.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            if (tabViewCallback != null) {
                // The callback sees the tab already titled and attached to the strip.
                tabViewCallback.onTabInit(tabView, title, i);
            }
        }
        // Runs after the loop because the images are set on the title views, which exist only now.
        applyImages();
        // Places the indicator under the pager's current page without waiting for a scroll event,
        // then marks that tab selected.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
        selectTab(viewPager.getCurrentItem());
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setSingleLine();
        return textView;
    }

    /**
     * Without a title id, or when the id finds no TextView, the tab view itself must be the
     * TextView.
     */
    TextView getTitleView(View tabView) {
        if (tabViewTextViewId != 0) {
            View title = tabView.findViewById(tabViewTextViewId);
            if (title instanceof TextView) {
                return (TextView) title;
            }
        }
        return (TextView) tabView;
    }

    private void applyImages() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // 0 tells setCompoundDrawablesWithIntrinsicBounds to draw nothing on that side, which
            // clears any earlier icon.
            int left = leftImages != null && i < leftImages.length ? leftImages[i] : 0;
            getTitleView(tabStrip.getChildAt(i))
                    .setCompoundDrawablesWithIntrinsicBounds(left, 0, rightImages.get(i), 0);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // Every tab is visited, so each one gets exactly one of onTabSelected or
            // onTabUnselected per call, even when its state is unchanged.
            tabView.setSelected(i == position);
            if (tabViewCallback != null) {
                if (i == position) {
                    tabViewCallback.onTabSelected(tabView, getTitleView(tabView), i);
                } else {
                    tabViewCallback.onTabUnselected(tabView, getTitleView(tabView), i);
                }
            }
        }
    }

    /**
     * Keeps the tab at position, moved on by positionOffset of its width, in view.
     */
    private void scrollToTab(int position, float positionOffset) {
        // getChildAt returns null for an out-of-range position, which ends the call without
        // scrolling.
        View tabView = tabStrip.getChildAt(position);
        if (tabView == null) {
            return;
        }
        int target = tabView.getLeft() + Math.round(positionOffset * tabView.getWidth());
        // Centres the tab: tab left 300, width 100, offset 0 in a 400-pixel bar gives target 300
        // and scrollX 300 - 150 = 150; results below 0 are clamped to 0.
        scrollTo(Math.max(0, target - (getWidth() - tabView.getWidth()) / 2), 0);
    }

    private final View.OnClickListener tabClickListener = v -> {
        int position = tabStrip.indexOfChild(v);
        // A custom listener for this position takes the click instead of the pager, so that tab
        // never becomes selected by tapping.
        View.OnClickListener custom = customClickListeners.get(position);
        if (custom != null) {
            custom.onClick(v);
        } else if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The strip is moved first so the drawn indicator and the scroll position agree before
            // the caller's listener runs.
            tabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Offset 0 snaps the indicator onto the selected tab even if the last scroll event
            // left it part-way.
            tabStrip.onPageScrolled(position, 0f);
            scrollToTab(position, 0f);
            selectTab(position);
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * Told about each tab as it is built, and as it becomes selected or stops being selected.
     */
    public interface TabViewCallback {
        void onTabInit(View tabView, TextView tabTitle, int position);

        void onTabSelected(View tabView, TextView tabTitle, int position);

        void onTabUnselected(View tabView, TextView tabTitle, int position);
    }

    /**
     * The row of tabs; draws the bottom border, the dividers and the indicator.
     */
    private final class SlidingTabStrip extends LinearLayout {

        /**
         * Both divider colours and indicator colours are picked by position modulo array length,
         * so a single colour applies to every tab.
         */
        int drawMode = DRAW_BOTTOM_BORDER | DRAW_DIVIDERS;
        int[] indicatorColors = {0xFF14C078};
        int[] dividerColors = {0x20000000};
        int indicatorThickness;
        int indicatorVerticalOffset;
        int indicatorReductionLeft;
        boolean indicatorRoundEdge;
        private final int borderThickness;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        /**
         * With selectionOffset, the indicator position in pages: position 1 with offset 0.25 means
         * a quarter of the way from tab 1 to tab 2.
         */
        private int selectedPosition;
        private float selectionOffset;

        SlidingTabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            float density = getResources().getDisplayMetrics().density;
            // A 3 dp default indicator; borderThickness is kept at no less than one pixel on
            // low-density screens.
            indicatorThickness = Math.round(3 * density);
            borderThickness = Math.max(1, Math.round(density));
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            int count = getChildCount();
            if ((drawMode & DRAW_BOTTOM_BORDER) != 0) {
                // The bottom border borrows the first divider colour; with no divider colours it
                // is painted with colour 0.
                paint.setColor(dividerColors.length > 0 ? dividerColors[0] : 0);
                canvas.drawRect(0, height - borderThickness, getWidth(), height, paint);
            }
            if ((drawMode & DRAW_DIVIDERS) != 0 && dividerColors.length > 0) {
                for (int i = 0; i < count - 1; i++) {
                    View child = getChildAt(i);
                    paint.setColor(dividerColors[i % dividerColors.length]);
                    // Each divider sits at a tab's right edge, across the middle half of the
                    // height; the last tab gets none.
                    canvas.drawRect(child.getRight() - borderThickness, height / 4f,
                            child.getRight(), height * 3 / 4f, paint);
                }
            }
            // Nothing to place the indicator on, or no colour to paint it with.
            if (count == 0 || selectedPosition >= count || indicatorColors.length == 0) {
                return;
            }
            float left = indicatorLeft(selectedPosition);
            float right = indicatorRight(selectedPosition);
            if (selectionOffset > 0f && selectedPosition < count - 1) {
                // Example: tab 0 spans 0 to 200, tab 1 spans 200 to 400, offset 0.25: left becomes
                // 0 + 200 * 0.25 = 50 and right 200 + 200 * 0.25 = 250.
                left += (indicatorLeft(selectedPosition + 1) - left) * selectionOffset;
                right += (indicatorRight(selectedPosition + 1) - right) * selectionOffset;
            }
            paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
            float bottom = height - indicatorVerticalOffset;
            // Only the left end is moved by indicatorReductionLeft; the right end stays.
            rect.set(left + indicatorReductionLeft, bottom - indicatorThickness, right, bottom);
            // Half the thickness as radius gives fully rounded ends.
            float radius = indicatorRoundEdge ? indicatorThickness / 2f : 0f;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        private float indicatorLeft(int position) {
            View tab = getChildAt(position);
            // Under-title mode places the indicator from the title's left edge and makes it as
            // wide as the title view.
            return (drawMode & DRAW_INDICATOR_UNDER_TITLE) != 0
                    ? tab.getLeft() + titleLeftInTab(tab) : tab.getLeft();
        }

        private float indicatorRight(int position) {
            View tab = getChildAt(position);
            return (drawMode & DRAW_INDICATOR_UNDER_TITLE) != 0
                    ? tab.getLeft() + titleLeftInTab(tab) + getTitleView(tab).getWidth() : tab.getRight();
        }

        /**
         * Left edge of the tab's title, counted from the tab's own left edge.
         */
        private int titleLeftInTab(View tab) {
            // Sums the left offsets of the title and of every parent up to, but not including, the
            // tab: a title at 12 inside a container at 20 gives 32; when the title is the tab
            // itself the loop never runs and the result is 0.
            int left = 0;
            for (View view = getTitleView(tab); view != tab && view != null;
                    view = (View) view.getParent()) {
                left += view.getLeft();
            }
            return left;
        }
    }
}
