/*
 * Success handler for PhoneVerificationPresenterImpl's code request; the response value is unused
 * and the view only learns that a code was sent.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import io.reactivex.functions.Consumer;

final class PhoneVerificationSuccessConsumer implements Consumer {

    private final PhoneVerificationPresenterImpl presenter;

    private PhoneVerificationSuccessConsumer(PhoneVerificationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PhoneVerificationPresenterImpl presenter) {
        return new PhoneVerificationSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.onVerificationSent();
    }
}
