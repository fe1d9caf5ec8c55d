/*
 * Circular percentage gauge: a filled circle, a ring arc that starts at the top and grows
 * clockwise, and the percentage text in the centre. The animation runs inside onDraw, which
 * advances currentPercent and sweepAngle and posts another draw 10 ms later until the goal is met.
 * setTargetPercent starts a forward run of 2 percent per frame, startReverse makes later draws
 * count down by 1, and OnFinishListener learns which direction ended. Only the two-argument
 * constructor reads XML attributes.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.huohuashe.haizeiwang.R;

public class PercentageRing extends View {

    private int circleColor;  //圆颜色
    private int ringColor;    //圆环颜色
    private int radius;      //半径
    private float strokeWidth;  //圆环的宽度
    private int centerX;   //圆心x坐标

    private int centerY;
    private int textOffset;    //文字的偏移量
    private Paint circlePaint;   //绘制圆形区域的画笔
    private Paint textPaint;    //绘制文字的画笔
    private Paint ringPaint;   //绘制圆环的画笔

    private RectF arcBounds;    //绘制圆弧的范围

    private float startAngle;   //起始角度
    /**
     * Kept at 3.6 degrees per percent, so 100 percent is a full ring.
     */
    private float sweepAngle;    //扫过角度
    private float currentPercent;  //当前百分比的值
    private int textColor;
    private float targetPercent;  //目标百分比

    private OnFinishListener onFinishListener;
    private boolean reversing;
    /**
     * False while a forward run is stepping, true once it has reached the target.
     */
    private boolean finished;//动画结束表示

    /**
     * Like the one-argument constructor, reads no attributes, so colours and radius keep field
     * defaults of 0.
     */
    public PercentageRing(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PercentageRing(Context context) {
        super(context);
        init(context);
    }

    public PercentageRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styleable positions: 0 radius (default 60 px), 1 circle colour, 2 ring colour, 3 text
        // colour.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PercentageRing);
        circleColor = attributes.getColor(1, 0xFFAFB4DB);
        ringColor = attributes.getColor(2, 0xFF6950A1);
        radius = (int) attributes.getDimension(0, 60);
        textColor = attributes.getColor(3, 0xFFFFFFFF);
        attributes.recycle();  //注意回收
        init(context);
    }

    private void init(Context context) {
        //将 7dp 转换为 px 值
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        startAngle = -90;
        sweepAngle = 00;
        currentPercent = 0;//当前百分比
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);//设置画笔颜色
        circlePaint.setStyle(Paint.Style.FILL);//设置填充样式
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth((float) (radius * 0.025));
        // Text size is half the radius and textOffset reuses it; e.g. radius 60 gives size 30 and
        // a text baseline 7 px below centre in onDraw.
        textPaint.setTextSize(radius / 2);//设置字体大小
        textPaint.setTextAlign(Paint.Align.CENTER);//设置字体居中
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        textOffset = (int) textPaint.getTextSize(); //偏移量为字体大小
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureDimension(widthMeasureSpec);
        // Height is measured from the width spec too, which makes the view square.
        int height = measureDimension(widthMeasureSpec);
        setMeasuredDimension(width, height); //正方形
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Shrinks a radius that doesn't fit; e.g. width 100 gives centerX 50, so radius 60 becomes
        // 50, then 50 - 3.75 truncated to 46, with text size 23.
        if (radius > centerX) {    //超出边界
            radius = centerX;
            radius = (int) (centerX - radius * 0.075);  //缩小0.075, 防止圆圈贴到view
            textPaint.setStrokeWidth((float) (radius * 0.025));
            textPaint.setTextSize(radius / 2);//设置字体大小
            ringPaint.setStrokeWidth(strokeWidth);
            textOffset = (int) textPaint.getTextSize(); //偏移量为字体大小

        }
        //注意：布局坐标和canvas坐标都是越往右或者越往下越大
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    /**
     * 指定宽度
     */
    private int measureDimension(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            //控件只能设置成自定义的大小
            int result = (int) (1.075 * radius * 2);
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(result, size);
            } else {
                size = result;
            }
        }
        return size;
    }

    /**
     * Each draw paints the current state first and then advances it for the next frame; the text
     * shows a float, so it reads like 50.0%.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制实心圆
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        //绘制圆弧
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, ringPaint);
        //绘制文字
        canvas.drawText(String.valueOf(currentPercent) + "%", centerX, centerY + textOffset / 4, textPaint);
        // Reverse run: down 1 percent and 3.6 degrees per 10 ms frame until zero, then the
        // listener is called with true.
        if (reversing) {
            if (currentPercent > 0) {
                currentPercent -= 1;
                sweepAngle -= 3.6;
                postInvalidateDelayed(10);//延时刷新画布
            } else {
                currentPercent = 0;  //最后一次可能用不上
                sweepAngle = 0;
                if (onFinishListener != null) {
                    onFinishListener.onFinish(reversing);
                }
            }
        } else {
            // Forward run: e.g. target 50 takes 25 frames of 2 percent and 7.2 degrees, ending at
            // a 180 degree arc.
            if (currentPercent < targetPercent) {
                currentPercent += 2;
                sweepAngle += 7.2;
                postInvalidateDelayed(10);
                finished = false;
            } else {
                // On reaching the target both values return to 0 and the listener gets false;
                // nothing is posted, so the next redraw from any cause starts the climb from 0
                // again.
                finished = true;   //动画完成
                currentPercent = 0;
                sweepAngle = 0;
                if (onFinishListener != null) {
                    onFinishListener.onFinish(reversing);
                }
            }
        }
    }

    /**
     * Only sets the flag; the countdown begins on the next draw of this view.
     */
    public void startReverse() {
        reversing = true;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * 设置百分比
     */
    public void setTargetPercent(int percent) {
        // Clears any reverse run; postInvalidate lets this be called off the UI thread.
        reversing = false;
        targetPercent = percent;
        postInvalidate();
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.onFinishListener = finishListener;
    }

    public interface OnFinishListener {
        void onFinish(boolean reversing);
    }
}
