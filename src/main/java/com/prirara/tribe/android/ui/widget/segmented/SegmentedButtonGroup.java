/*
 * Draws a rounded thumb behind the selected child of a horizontal row and reports clicks on the
 * children by their index. A click only notifies the listener; the caller must call setPosition to
 * move the selection. setPosition marks the children selected and either jumps the thumb there or
 * animates thumbPosition toward the new index. onDraw turns the fractional thumbPosition into a
 * rectangle interpolated between two neighbouring children.
 */
package com.prirara.tribe.android.ui.widget.segmented;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huohuashe.haizeiwang.R;

/**
 * A row of buttons (its children) of which one is selected: the selected one sits on a rounded
 * thumb, and a click on any of them is reported with its position.
 */
public class SegmentedButtonGroup extends LinearLayout {

    private static final long THUMB_DURATION = 200;

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumbRect = new RectF();
    private OnClickedButtonListener onClickedButtonListener;
    private ValueAnimator thumbAnimator;
    private int position;
    /**
     * Where the thumb stands, in positions: 1.5 is halfway between the second and third button.
     */
    private float thumbPosition;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayout skips onDraw by default; without this the thumb would never be painted.
        setWillNotDraw(false);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.onClickedButtonListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The index is looked up at click time, so it stays right if children are added or removed
        // later.
        child.setOnClickListener(v -> {
            if (onClickedButtonListener != null) {
                onClickedButtonListener.onTabSelected(indexOfChild(v));
            }
        });
        // A child added after setPosition still starts in the right selected state.
        child.setSelected(indexOfChild(child) == position);
    }

    /**
     * Selects the button at position; animated, the thumb slides there from where it stands.
     */
    public void setPosition(int position, boolean animated) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        // Cancelling first stops an older slide from overwriting thumbPosition later; the new
        // animation starts from wherever the thumb stands, so an interrupted slide carries on from
        // mid-way.
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
        }
        if (animated) {
            thumbAnimator = ValueAnimator.ofFloat(thumbPosition, position).setDuration(THUMB_DURATION);
            thumbAnimator.addUpdateListener(animation -> {
                thumbPosition = (float) animation.getAnimatedValue();
                invalidate();
            });
            thumbAnimator.start();
        } else {
            thumbPosition = position;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Example: thumbPosition 1.5 with three children gives index 1 and offset 0.5, so the
        // thumb spans halfway from child 1 to child 2; at 2.0, index 2 has no right neighbour,
        // offset is 0 and the thumb covers child 2 alone.
        int index = Math.max(0, Math.min(count - 1, (int) thumbPosition));
        float offset = thumbPosition - index;
        View from = getChildAt(index);
        View to = index + 1 < count ? getChildAt(index + 1) : from;
        thumbRect.set(from.getLeft() + (to.getLeft() - from.getLeft()) * offset, from.getTop(),
                from.getRight() + (to.getRight() - from.getRight()) * offset, from.getBottom());
        // Half the height as radius makes both ends fully round.
        float radius = thumbRect.height() / 2;
        canvas.drawRoundRect(thumbRect, radius, radius, thumbPaint);
    }

    public interface OnClickedButtonListener {
        void onTabSelected(int position);
    }
}
