/*
 * Error handler for the nickname check: it turns the failure into a message through MessageFactory
 * and shows it on the view as a nickname error.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.util.MessageFactory;

import io.reactivex.functions.Consumer;

final class NicknameCheckErrorConsumer implements Consumer {

    private final NicknameCheckPresenterImpl presenter;

    private NicknameCheckErrorConsumer(NicknameCheckPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(NicknameCheckPresenterImpl presenter) {
        return new NicknameCheckErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // This consumer is passed as the onError handler, so the object it gets is the stream's
        // Throwable and the cast holds.
        presenter.view.showNicknameError(MessageFactory.getErrorMessage((Throwable) o));
    }
}
