/*
 * Error handler for the create-user request in RegisterPhonePresenterImpl; it ignores the error
 * itself and only tells the view that creation failed.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import io.reactivex.functions.Consumer;

final class CreateUserErrorConsumer implements Consumer {

    private final RegisterPhonePresenterImpl presenter;

    private CreateUserErrorConsumer(RegisterPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(RegisterPhonePresenterImpl presenter) {
        return new CreateUserErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.onUserCreateFailed();
    }
}
