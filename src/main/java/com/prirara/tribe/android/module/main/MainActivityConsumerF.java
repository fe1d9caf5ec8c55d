/*
 * Ignores the emitted value and calls openTopic on the stored activity, with the same body as
 * MainActivityConsumerE.
 */
package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

final class MainActivityConsumerF implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerF(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerF(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.openTopic();
    }
}
