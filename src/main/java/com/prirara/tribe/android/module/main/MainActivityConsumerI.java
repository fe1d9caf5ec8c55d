/*
 * Casts each emitted value to Throwable and calls MainActivity.showError with a null second
 * argument, matching MainActivityConsumerC line for line.
 */
package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

final class MainActivityConsumerI implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerI(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerI(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.showError((Throwable) data, null);
    }
}
