/*
 * Success handler for RegisterPhonePresenterImpl's verification code request; the response is
 * ignored and the view is told through onVerificationSent.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import io.reactivex.functions.Consumer;

final class VerificationSuccessConsumer implements Consumer {

    private final RegisterPhonePresenterImpl presenter;

    private VerificationSuccessConsumer(RegisterPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(RegisterPhonePresenterImpl presenter) {
        return new VerificationSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.onVerificationSent();
    }
}
