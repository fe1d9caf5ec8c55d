package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Forwards comment events to the bound activity.
 */
final class MainActivityConsumerH implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerH(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerH(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.openNotifications(false);
    }
}
