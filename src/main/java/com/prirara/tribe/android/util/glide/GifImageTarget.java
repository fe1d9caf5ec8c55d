/*
 * Background target that also plays animated drawables. The loaded drawable becomes the view
 * background and is kept so playback can start and stop with the owning lifecycle, looping
 * loopCount times.
 */
package com.prirara.tribe.android.util.glide;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;

public class GifImageTarget extends BackgroundTarget<GlideDrawable> {

	private int loopCount;

	private GlideDrawable gifDrawable;

    public GifImageTarget(View view) {
        // -1 is GlideDrawable's loop-forever value.
        this(view, -1);
    }

    public GifImageTarget(View view, int loopCount) {
        super(view);
        this.loopCount = loopCount;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The base class shows the drawable first; it is then stored and started, so loop count
        // and start apply to the drawable now on screen.
        super.onResourceReady(resource, glideAnimation);
        gifDrawable = resource;
        gifDrawable.setLoopCount(loopCount);
        gifDrawable.start();
    }

    @Override
    protected void setResource(GlideDrawable drawable){
        setBackground(drawable);
    }

    @Override
    public void onStart() {
		// Null until the first resource arrives, so lifecycle events before then are ignored.
		if (gifDrawable != null) {
			gifDrawable.start();
		}
	}

    @Override
    public void onStop() {
		if (gifDrawable != null) {
			gifDrawable.stop();
		}
	}
}
