/*
 * Casts each emitted value to Throwable and passes it to MainActivity.showError with null as the
 * second argument; MainActivityConsumerI does exactly the same.
 */
package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

final class MainActivityConsumerC implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerC(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerC(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.showError((Throwable) data, null);
    }
}
