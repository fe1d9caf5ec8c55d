/*
 * An EditText that gives all four of its compound drawables (the icons at its sides) one
 * configured width and height before TextView stores them. Both sizes default to 22dp converted to
 * pixels. The XML constructors read the sizes, plus optional per-side drawable resources, from the
 * DrawableBoundsEditText styleable. The one-argument constructor just uses the defaults. Every
 * call to setCompoundDrawables on this view goes through the override, which sizes the drawables
 * through DrawableBoundsHelper.
 */
package com.prirara.tribe.android.ui.widget.drawablebounds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.util.ScreenUtil;

public class DrawableBoundsEditText extends AppCompatEditText {

    /**
     * Drawable小图标的宽
     */
    private int drawableWidth;

    /**
     * Drawable小图标的高
     */
    private int drawableHeight;

    public DrawableBoundsEditText(Context context) {
        super(context);

        drawableWidth = ScreenUtil.dpToPx(22f, context);
        drawableHeight = ScreenUtil.dpToPx(22f, context);
    }

    public DrawableBoundsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public DrawableBoundsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableBoundsEditText);
        // The defaults apply only when the attribute is absent from XML; 5 and 1 are raw positions
        // in the styleable array, so they must match the order of the attributes in its
        // declaration.
        drawableWidth = typedArray.getDimensionPixelSize(5, ScreenUtil.dpToPx(22f, getContext()));
        drawableHeight = typedArray.getDimensionPixelSize(1, ScreenUtil.dpToPx(22f, getContext()));

        // A resource id of 0 means that side was not given in XML.
        int leftDrawableId = typedArray.getResourceId(2, 0);
        int topDrawableId = typedArray.getResourceId(4, 0);
        int rightDrawableId = typedArray.getResourceId(3, 0);
        int bottomDrawableId = typedArray.getResourceId(0, 0);

        // Recycle only after the last read, since the array must not be used afterwards.
        typedArray.recycle();

        // Sides with no resource keep whatever the superclass constructor already set, for example
        // from android:drawableLeft, and passing them back through the override resizes them too.
        setCompoundDrawables(
                leftDrawableId != 0 ?
                        ContextCompat.getDrawable(context, leftDrawableId) : getCompoundDrawables()[0],
                topDrawableId != 0 ?
                        ContextCompat.getDrawable(context, topDrawableId) : getCompoundDrawables()[1],
                rightDrawableId != 0 ?
                        ContextCompat.getDrawable(context, rightDrawableId) : getCompoundDrawables()[2],
                bottomDrawableId != 0 ?
                        ContextCompat.getDrawable(context, bottomDrawableId) : getCompoundDrawables()[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // All four sides, nulls included, go to the helper with the current width and height
        // before the superclass stores them.
        DrawableBoundsHelper.setBounds(left, top, right, bottom, drawableWidth, drawableHeight);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    /**
     * 设置Drawable小图标的宽
     *
     * @param drawableWidth 宽
     */
    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
        invalidate();
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    /**
     * 设置Drawable小图标的高
     *
     * @param drawableHeight 高
     */
    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
        invalidate();
    }
}
