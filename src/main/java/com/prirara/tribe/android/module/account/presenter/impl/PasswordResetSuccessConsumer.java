/*
 * Success handler for the password reset request; it ignores the response value and only signals
 * the view through onPasswordReset.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import io.reactivex.functions.Consumer;

final class PasswordResetSuccessConsumer implements Consumer {

    private final PasswordResetPresenterImpl presenter;

    private PasswordResetSuccessConsumer(PasswordResetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PasswordResetPresenterImpl presenter) {
        return new PasswordResetSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.onPasswordReset();
    }
}
