/*
 * Shows and hides a view with a 200 ms scale-and-fade run through its ViewPropertyAnimator. The
 * showing and hiding flags are set and cleared in the animation listeners, and they make a repeat
 * call of the same kind a no-op while that animation runs. The flags never block the opposite
 * call. Visibility is set to VISIBLE before a show, but only set to GONE after a hide runs to
 * completion.
 */
package com.prirara.tribe.android.util.animation;

import android.animation.Animator;
import android.view.View;

public class ScaleFadeAnimator {

    private boolean showing;
    private boolean hiding;

    private final View view;

    public ScaleFadeAnimator(View view) {
        this.view = view;
    }

    public void resetPivot() {
        if(view != null) {
            // The pivot goes at the horizontal centre and at 60% of the height; for example, a
            // 100x200 view scales around (50, 120). The size is read at call time, so the view
            // should already be laid out.
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(view.getHeight() * 0.6f);
        }
    }

    public void show() {
        if (view != null && !showing) {
            // The view is made visible first so that one left GONE by an earlier hide can be seen
            // as it grows.
            view.setVisibility(View.VISIBLE);
            view.animate().setDuration(200)
                    .setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator())
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            showing = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showing = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            showing = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                    })
                    .start();
        }
    }

    public void hide() {
        if(view != null && !hiding) {
            view.animate().setDuration(200)
                    .setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator())
                    .alpha(0f)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            hiding = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Only a hide that reaches its end makes the view GONE. A cancelled
                            // hide leaves the view VISIBLE at whatever alpha and scale it had
                            // reached.
                            view.setVisibility(View.GONE);
                            hiding = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            hiding = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {}
                    })
                    .start();
        }
    }
}
