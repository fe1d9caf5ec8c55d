/*
 * Bridges a ValueAnimator to a ValueTweener. On each frame the animated value is unboxed as a
 * float and passed to setValue, so the animator must be given float values, as ValueTweener does
 * with setFloatValues.
 */
package com.prirara.tribe.android.util.animation;

import android.animation.ValueAnimator;

final class TweenUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ValueTweener tweener;

    private TweenUpdateListener(ValueTweener tweener) {
        this.tweener = tweener;
    }

    public static ValueAnimator.AnimatorUpdateListener create(ValueTweener tweener) {
        return new TweenUpdateListener(tweener);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object value = valueAnimator.getAnimatedValue();
        tweener.setValue((float) value);
    }
}
