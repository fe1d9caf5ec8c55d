/*
 * Holds a float that moves between a shown value and a hidden value, 1 and 0 by default, and
 * reports it to subclasses. setShown picks the target and decides whether to animate. applyState
 * either runs one shared ValueAnimator from the current value or sets the value at once. Both
 * routes end in setValue, which calls onValueChanged only when the value actually changes.
 */
package com.prirara.tribe.android.util.animation;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class ValueTweener {

    private final View view;
    private final int mDuration;
    private final float shownValue;
    private final float hiddenValue;

    private float currentValue;
    private boolean shown;
    private ValueAnimator animator;

    public ValueTweener(View view, int duration) {
        this(view, duration, 1f, 0f);
    }

    public ValueTweener(View view, int duration, float shownValue, float hiddenValue) {
        this.view = view;
        mDuration = duration;
        this.shownValue = shownValue;
        this.hiddenValue = hiddenValue;
    }

    // Animates only when the view is attached and laid out; otherwise jumps to the target value.
    public void setShown(boolean shown) {
        applyState(shown, view != null && ViewCompat.isLaidOut(view));
    }

    private void applyState(boolean shown, boolean animate) {
        // Asking for the current state again does nothing, so onStateChanged fires once per
        // switch. Since shown starts false, calling setShown(false) on a new instance is ignored.
        if(this.shown != shown) {
            if (animate) {
                animateValue(shown ? shownValue : hiddenValue);
            } else {
                setValue(shown ? shownValue : hiddenValue);
            }
            this.shown = shown;
            onStateChanged(shown);
        }
    }

    private void animateValue(float value) {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(mDuration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(TweenUpdateListener.create(this));
        } else if(animator.isRunning()) {
            // A running tween is cancelled and restarted from currentValue, so reversing partway
            // through continues from where it stands, for example from 0.4 back down to 0.
            animator.cancel();
        }
        animator.setFloatValues(currentValue, value);
        animator.start();
    }

    final void setValue(float value) {
        if (value != currentValue) {
            currentValue = value;
            onValueChanged(value);
        }
    }

    protected abstract void onValueChanged(float value);
    protected abstract void onStateChanged(boolean shown);
}
