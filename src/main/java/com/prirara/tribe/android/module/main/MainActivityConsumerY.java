package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Forwards a successful message result to the bound activity.
 */
final class MainActivityConsumerY implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerY(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerY(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.openNotifications(true);
    }
}
