/*
 * Error handler for RegisterPhonePresenterImpl's verification code request; it discards the
 * Throwable and only reports onVerificationFailed to the view.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import io.reactivex.functions.Consumer;

final class VerificationErrorConsumer implements Consumer {

    private final RegisterPhonePresenterImpl presenter;

    private VerificationErrorConsumer(RegisterPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(RegisterPhonePresenterImpl presenter) {
        return new VerificationErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.onVerificationFailed();
    }
}
