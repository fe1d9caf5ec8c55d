// Stand-in for HighLight 1.8 (com.isanwenyu.highlight, package zhy.com.highlight), the guide
// overlay: a mask view laid over the anchor's window, with a hole around each highlighted view and
// that view's tip layout placed by its position callback; shown all at once or one by one (next).
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.BaseLightShape;

public class HighLight {

    /** Where a tip layout goes: each margin that is not 0 pins the tip to that side of the mask. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static final class ViewPosInfo {
        final int viewId;
        final int decorLayoutId;
        final OnBaseCallback onPosCallback;
        final BaseLightShape lightShape;

        ViewPosInfo(int viewId, int decorLayoutId, OnBaseCallback onPosCallback, BaseLightShape lightShape) {
            this.viewId = viewId;
            this.decorLayoutId = decorLayoutId;
            this.onPosCallback = onPosCallback;
            this.lightShape = lightShape;
        }
    }

    private final Context context;
    private View anchor;
    private int maskColor = 0xCC000000;
    private boolean intercept = true;
    private boolean next;
    private final List<ViewPosInfo> viewPosInfos = new ArrayList<>();
    private HighLightInterface.OnClickCallback clickCallback;
    private MaskView maskView;
    private int shownIndex = -1;

    public HighLight(Context context) {
        this.context = context;
        anchor = ((Activity) context).findViewById(android.R.id.content);
    }

    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** Whether the mask takes the taps (click callback, then next or remove) or lets them through. */
    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    /** Shows the highlights one at a time, each next() moving to the following one. */
    public HighLight enableNext() {
        next = true;
        return this;
    }

    public boolean isNext() {
        return next;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnBaseCallback onPosCallback, BaseLightShape lightShape) {
        viewPosInfos.add(new ViewPosInfo(viewId, decorLayoutId, onPosCallback, lightShape));
        return this;
    }

    /** The callback runs once, after the anchor's next layout. */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        final View view = anchor;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public boolean isShowing() {
        return maskView != null && maskView.getParent() != null;
    }

    public HighLight show() {
        if (isShowing() || viewPosInfos.isEmpty()) {
            return this;
        }
        ViewGroup window = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        maskView = new MaskView(context);
        window.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shownIndex = 0;
        if (next) {
            maskView.showInfos(window, viewPosInfos.subList(0, 1));
        } else {
            maskView.showInfos(window, viewPosInfos);
        }
        return this;
    }

    /** Moves to the following highlight; after the last one the mask is removed. */
    public HighLight next() {
        if (!isShowing()) {
            return this;
        }
        shownIndex++;
        if (shownIndex >= viewPosInfos.size()) {
            return remove();
        }
        maskView.showInfos((ViewGroup) maskView.getParent(), viewPosInfos.subList(shownIndex, shownIndex + 1));
        return this;
    }

    public HighLight remove() {
        if (maskView != null && maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
        shownIndex = -1;
        return this;
    }

    private void onMaskClicked() {
        if (clickCallback != null) {
            clickCallback.onClick();
        }
        if (next) {
            next();
        } else {
            remove();
        }
    }

    private final class MaskView extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<RectF> holes = new ArrayList<>();
        private final List<BaseLightShape> shapes = new ArrayList<>();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void showInfos(ViewGroup window, List<ViewPosInfo> infos) {
            removeAllViews();
            holes.clear();
            shapes.clear();
            int[] windowLocation = new int[2];
            window.getLocationInWindow(windowLocation);
            for (ViewPosInfo info : infos) {
                View view = anchor.findViewById(info.viewId);
                RectF rect = new RectF();
                if (view != null) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    rect.set(location[0] - windowLocation[0], location[1] - windowLocation[1],
                            location[0] - windowLocation[0] + view.getWidth(), location[1] - windowLocation[1] + view.getHeight());
                }
                holes.add(rect);
                shapes.add(info.lightShape);
                MarginInfo marginInfo = new MarginInfo();
                info.onPosCallback.getPosition(window.getWidth() - rect.right, window.getHeight() - rect.bottom, rect, marginInfo);
                View tip = LayoutInflater.from(getContext()).inflate(info.decorLayoutId, this, false);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = (int) marginInfo.leftMargin;
                lp.topMargin = (int) marginInfo.topMargin;
                lp.rightMargin = (int) marginInfo.rightMargin;
                lp.bottomMargin = (int) marginInfo.bottomMargin;
                lp.gravity = (marginInfo.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                        | (marginInfo.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
                addView(tip, lp);
            }
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(maskColor);
            for (int i = 0; i < holes.size(); i++) {
                shapes.get(i).shape(canvas, clearPaint, holes.get(i));
            }
            canvas.restoreToCount(saved);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!intercept) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onMaskClicked();
            }
            return true;
        }
    }
}
