// Stand-in for BGASwipeBackLayout 1.x (cn.bingoogolapple.swipebacklayout): BGASwipeBackHelper,
// which lets an activity be closed by dragging it right from its left edge when its Delegate
// supports it (telling the Delegate of the slide, its cancel and its end), and closes it on back.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BGASwipeBackHelper {

    public interface Delegate {

        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    /** Share of the width a drag must pass to close the activity. */
    private static final float CLOSE_THRESHOLD = 0.3f;
    /** Share of the width, from the left edge, where a drag may start. */
    private static final float EDGE = 0.1f;

    private final Activity activity;
    private final Delegate delegate;
    private boolean sliding;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        if (delegate.isSupportSwipeBack()) {
            // Wraps the window's content once the activity has set it up.
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.post(new Runnable() {
                @Override
                public void run() {
                    View content = decor.getChildAt(0);
                    decor.removeView(content);
                    SwipeBackLayout layout = new SwipeBackLayout(decor.getContext());
                    layout.addView(content);
                    decor.addView(layout);
                }
            });
        }
    }

    public boolean isSliding() {
        return sliding;
    }

    /**
     * Only finishes, with the default transition; the library's backward() also closes the soft
     * keyboard and plays its own backward animation.
     */
    public void backward() {
        activity.finish();
    }

    /** Closes the activity once a swipe has moved it out, with no further animation. */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    private final class SwipeBackLayout extends FrameLayout {

        private float downX;

        SwipeBackLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                return false;
            }
            return event.getActionMasked() == MotionEvent.ACTION_MOVE && downX < getWidth() * EDGE
                    && event.getX() - downX > 0;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            View content = getChildAt(0);
            float offset = getWidth() == 0 ? 0 : Math.max(0, event.getX() - downX) / getWidth();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    sliding = true;
                    content.setTranslationX(offset * getWidth());
                    delegate.onSwipeBackLayoutSlide(offset);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    sliding = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && offset > CLOSE_THRESHOLD) {
                        content.setTranslationX(getWidth());
                        delegate.onSwipeBackLayoutExecuted();
                    } else {
                        content.setTranslationX(0);
                        delegate.onSwipeBackLayoutCancel();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
