/*
 * Draws a filled speech-bubble shape: a pill-shaped body with semicircular ends and a small
 * triangular arrow pointing up from the top centre. Arrow size and a state-dependent fill colour
 * come from XML attributes. drawableStateChanged forces a redraw so the colour follows pressed or
 * other states, and onDraw rebuilds the whole path from the current size on every draw.
 */
package com.prirara.tribe.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huohuashe.haizeiwang.R;

public class GuideBackgroundView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();//绘制path
    private final RectF rightRect = new RectF();//右侧半圆区域
    private final RectF leftRect = new RectF();//左侧半圆区域
    private int arrowWidth;
    private int arrowHeight;
    private ColorStateList tintColors;

    public GuideBackgroundView(Context context) {
        super(context);
    }

    public GuideBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public GuideBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public GuideBackgroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Reads styleable entries by position: 0 is arrow width, 1 arrow height, 2 the tint list.
     * Missing dimensions default to 0, so a zero arrow height gives a plain pill.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GuideBackgroundView);
        arrowWidth = a.getDimensionPixelSize(0, 0);
        arrowHeight = a.getDimensionPixelSize(1, 0);
        tintColors = a.getColorStateList(2);
        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Cap radius is half the body height below the arrow; e.g. view height 40 and arrow height
        // 10 give capR 15 and a body 30 px tall.
        int capR = (viewHeight - arrowHeight) / 2;
        mPaint.setStyle(Paint.Style.FILL);
        // tintColors is only set by the attribute constructors; without it the fill stays
        // transparent.
        mPaint.setColor(tintColors == null ? Color.TRANSPARENT
                : tintColors.getColorForState(getDrawableState(), Color.TRANSPARENT));
        path.reset();
        // The path starts at the arrow's left base on the body's top edge, climbs to the tip at y
        // 0, then drops to the right base.
        path.moveTo(viewWidth / 2 - arrowWidth / 2, arrowHeight);
        path.rLineTo(arrowWidth / 2, -arrowHeight);
        path.rLineTo(arrowWidth / 2, arrowHeight);
        rightRect.set(viewWidth - 2 * capR, arrowHeight, viewWidth, viewHeight);
        // arcTo first draws a straight line to the arc start, the top of the right cap, then
        // sweeps down its outer half; the next arcTo likewise joins along the bottom edge to the
        // left cap, and close returns to the arrow.
        path.arcTo(rightRect, 270, 180);
        leftRect.set(0, arrowHeight, 2 * capR, viewHeight);
        path.arcTo(leftRect, 90, 180);
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
