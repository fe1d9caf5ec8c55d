package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Passes the emitted value unchanged to the activity's mute handler.
 */
final class MainActivityConsumerX implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerX(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerX(activity);
    }

    @Override
    public void accept(Object it) throws Exception {
        activity.showPushPermissionDialog();
    }
}
