/*
 * Captures an activity, a Checkin and a MainBinding so that MainActivity.showCheckInSuccess can
 * run later as a Runnable; CheckInSuccessConsumer makes the same call but takes the Checkin from
 * its stream.
 */
package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.databinding.MainBinding;

final class MainBindingRunnable implements Runnable {
    private final MainActivity activity;

    private final Checkin data;

    private final MainBinding binding;

    private MainBindingRunnable(MainActivity activity, Checkin data, MainBinding binding) {
        this.activity = activity;
        this.data = data;
        this.binding = binding;
    }

    public static Runnable create(MainActivity activity, Checkin data, MainBinding binding) {
        return new MainBindingRunnable(activity, data, binding);
    }

    @Override
    public void run() {
        activity.showCheckInSuccess(binding, data);
    }
}
