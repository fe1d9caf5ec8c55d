/*
 * ScrollView that can cap its own height. When maxHeight is 0 or more, onMeasure replaces the
 * parent's height constraint with an at-most limit of maxHeight, so content scrolls once it
 * outgrows the cap. The limit comes from an XML dimension defaulting to -1, meaning no cap, or
 * from the pixel and dp setters.
 */
package com.prirara.tribe.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.util.ScreenUtil;

public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    /**
     * Reads no attributes, so maxHeight keeps its field default of 0 until a setter runs.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        setMaxHeight(a.getDimensionPixelSize(0, -1));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        // The parent's own height spec is discarded here, not combined with the cap, so the cap
        // alone decides the upper bound.
        if (maxHeight >= 0) {
            // Limit the height to at most maxHeight
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            heightSpec = heightMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Takes pixels and does not request layout; the new cap applies at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMaxHeightDp() {
        return ScreenUtil.px2dp(maxHeight);
    }

    public void setMaxHeightDp(int maxHeightDp) {
        maxHeight = ScreenUtil.dp2px(maxHeightDp);
    }
}
