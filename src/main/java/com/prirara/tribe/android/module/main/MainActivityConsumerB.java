package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Forwards a countdown event to the activity it was created for.
 */
final class MainActivityConsumerB implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerB(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerB(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.onTaskHeaderClick();
    }
}
