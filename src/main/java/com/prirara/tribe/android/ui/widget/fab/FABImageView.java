/*
 * An ImageView that shows and hides itself through a ScaleFadeAnimator bound to it, with show and
 * hide passed straight to that helper.
 */
package com.prirara.tribe.android.ui.widget.fab;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.prirara.tribe.android.util.animation.ScaleFadeAnimator;

public class FABImageView extends AppCompatImageView {
    private final ScaleFadeAnimator fabHelper = new ScaleFadeAnimator(this);

    public FABImageView(Context context) {
        this(context, null);
    }

    public FABImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FABImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs on every size change so the animator's pivot is recomputed from the current width
        // and height.
        fabHelper.resetPivot();
    }

    public void show() {
        fabHelper.show();
    }

    public void hide() {
        fabHelper.hide();
    }
}
