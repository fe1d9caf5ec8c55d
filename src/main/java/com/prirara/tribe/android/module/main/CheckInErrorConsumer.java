/*
 * Rx error callback that keeps the activity and its MainBinding from creation and passes each
 * emitted value, cast to Throwable, to MainActivity.showCheckInError together with that binding.
 */
package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.databinding.MainBinding;

import io.reactivex.functions.Consumer;

final class CheckInErrorConsumer implements Consumer {
    private final MainActivity activity;

    private final MainBinding binding;

    private CheckInErrorConsumer(MainActivity activity, MainBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    public static Consumer create(MainActivity activity, MainBinding binding) {
        return new CheckInErrorConsumer(activity, binding);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        activity.showCheckInError(binding, (Throwable)throwable);
    }
}
