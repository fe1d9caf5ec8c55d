/*
 * Builds a looping pulse for a click-tip layout: a dot brightens and grows, then shrinks back,
 * then fades while a wave ring expands and fades in and out. All the animators are chained into
 * one AnimatorSet in the constructor. start relaunches the set from its end listener, and cancel
 * removes that listener so the loop stops.
 */
package com.prirara.tribe.android.util.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.prirara.tribe.android.databinding.ClickTipLayoutBinder;

public class PulseAnimator {

    private final AnimatorSet mAnimatorSet;

    public PulseAnimator(ClickTipLayoutBinder binding) {
        ObjectAnimator dotAlphaUp = ObjectAnimator.ofFloat(binding.dotView, "alpha", 0.1f, 0.3f).setDuration(400);
        ObjectAnimator dotScaleX1 = ObjectAnimator.ofFloat(binding.dotView, "scaleX", 1f, 1.4f).setDuration(400);
        ObjectAnimator dotScaleY1 = ObjectAnimator.ofFloat(binding.dotView, "scaleY", 1f, 1.4f).setDuration(400);

        ObjectAnimator dotScaleX2 = ObjectAnimator.ofFloat(binding.dotView, "scaleX", 1.4f, 1f).setDuration(400);
        ObjectAnimator dotScaleY2 = ObjectAnimator.ofFloat(binding.dotView, "scaleY", 1.4f, 1f).setDuration(400);

        ObjectAnimator dotAlphaDown = ObjectAnimator.ofFloat(binding.dotView, "alpha", 0.3f,0.1f).setDuration(1000);

        ObjectAnimator waveScaleX = ObjectAnimator.ofFloat(binding.waveView, "scaleX", 1f, 2f).setDuration(1000);
        ObjectAnimator waveScaleY = ObjectAnimator.ofFloat(binding.waveView, "scaleY", 1f, 2f).setDuration(1000);
        ObjectAnimator wAlphaUp = ObjectAnimator.ofFloat(binding.waveView, "alpha", 0f, 0.3f).setDuration(300);
        ObjectAnimator wAlphaDown = ObjectAnimator.ofFloat(binding.waveView, "alpha", 0.3f, 0f).setDuration(700);

        mAnimatorSet = new AnimatorSet();
        // Phase one, 0 to 400 ms: the dot's alpha goes from 0.1 to 0.3 while its scale goes from 1
        // to 1.4.
        mAnimatorSet.play(dotAlphaUp).with(dotScaleX1).with(dotScaleY1);
        // Phase two, 400 to 800 ms: the dot scales back down to 1.
        mAnimatorSet.play(dotScaleX2).with(dotScaleY2).after(dotAlphaUp);
        // Phase three starts at 800 ms: the dot fades back to 0.1 over 1000 ms while the wave
        // doubles in size, so one cycle ends at 1800 ms.
        mAnimatorSet.play(dotAlphaDown)
                .with(waveScaleX)
                .with(waveScaleY)
                .after(dotScaleX2);
        // The wave's alpha rises over 300 ms alongside dotAlphaDown and then falls over 700 ms, so
        // it ends at the same moment as the 1000 ms phase.
        mAnimatorSet.play(wAlphaUp).before(wAlphaDown).with(dotAlphaDown);
    }

    public void start() {
        // Removes the restart listener from any earlier start; without this, each call would stack
        // another listener.
        cancel();

        mAnimatorSet.start();
        // Restart the set whenever it ends so the pulse loops until cancelled.
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    public void cancel() {
        // Listeners go first because cancelling an AnimatorSet also reports onAnimationEnd, which
        // would otherwise start the loop again.
        mAnimatorSet.removeAllListeners();
        mAnimatorSet.cancel();
    }
}
