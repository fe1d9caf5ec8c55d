/*
 * Loads Glide results into a view's background drawable rather than an ImageView's content. The
 * placeholder, cleared and error drawables and each animation step all pass through setBackground.
 * The final resource goes to the subclass's setResource unless an animation already applied it.
 */
package com.prirara.tribe.android.util.glide;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

public abstract class BackgroundTarget<Z> extends ViewTarget<View, Z> implements GlideAnimation.ViewAdapter {

    public BackgroundTarget(View view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        setBackground(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        setBackground(errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        // A null animation, or animate returning false, means nothing has been drawn yet, so the
        // subclass must show the resource itself.
        if (glideAnimation == null || !glideAnimation.animate(resource, this)) {
            setResource(resource);
        }
    }

    protected abstract void setResource(Z resource);

    @Override
    public void setDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return view.getBackground();
    }

    @SuppressWarnings("deprecation")
    protected void setBackground(Drawable drawable) {
        // setBackground exists only from API 16; older devices fall back to the deprecated
        // setBackgroundDrawable, which takes the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
