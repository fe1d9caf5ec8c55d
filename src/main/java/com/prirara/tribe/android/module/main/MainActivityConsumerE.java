/*
 * Ignores the emitted value and calls openTopic on the activity held since creation;
 * MainActivityConsumerF has the same body.
 */
package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

final class MainActivityConsumerE implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerE(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerE(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.openTopic();
    }
}
