/*
 * Adapts an Rx Consumer so that any emitted value, whatever its type, calls onLoginSuccess on the
 * LoginActivity given to create.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class LoginSuccessConsumer implements Consumer {
    private final LoginActivity activity;

    private LoginSuccessConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(LoginActivity activity) {
        return new LoginSuccessConsumer(activity);
    }

    @Override
    public void accept(Object object) throws Exception {
        activity.onLoginSuccess();
    }
}
