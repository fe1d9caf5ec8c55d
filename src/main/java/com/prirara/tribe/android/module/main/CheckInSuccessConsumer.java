/*
 * Casts each emitted value to Checkin and passes it with the stored binding to
 * MainActivity.showCheckInSuccess, the same call MainBindingRunnable makes with a Checkin fixed at
 * creation instead of one taken from the stream.
 */
package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.databinding.MainBinding;

import io.reactivex.functions.Consumer;

final class CheckInSuccessConsumer implements Consumer {
    private final MainActivity activity;

    private final MainBinding binding;

    private CheckInSuccessConsumer(MainActivity activity, MainBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    public static Consumer create(MainActivity activity, MainBinding binding) {
        return new CheckInSuccessConsumer(activity, binding);
    }

    @Override
    public void accept(Object checkin) throws Exception {
        activity.showCheckInSuccess(binding, (Checkin)checkin);
    }
}
