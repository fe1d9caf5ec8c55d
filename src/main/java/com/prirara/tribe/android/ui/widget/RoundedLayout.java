/*
 * FrameLayout that clips its drawing to a rounded rectangle. The corner radius comes from an XML
 * dimension and defaults to 0, which gives square corners.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huohuashe.haizeiwang.R;

public class RoundedLayout extends FrameLayout {
    private final RectF mRectF = new RectF();
    private final Path clipPath = new Path();
    private final Rect mRect = new Rect();
    //圆角的半径大小
    private float cornerRadius;

    public RoundedLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public RoundedLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * 读取圆角半径属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // ViewGroups skip onDraw by default; clearing this flag lets the clipping in onDraw run.
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedLayout);
            cornerRadius = a.getDimension(0, 0f);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rounded rectangle follows the canvas's current clip bounds, not fixed view bounds.
        canvas.getClipBounds(mRect);
        mRectF.set(mRect);
        clipPath.reset();
        //添加圆角矩形的路径
        clipPath.addRoundRect(mRectF, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
        // The clip is set without save and restore, so it stays on the canvas for whatever is
        // drawn on it after onDraw.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
