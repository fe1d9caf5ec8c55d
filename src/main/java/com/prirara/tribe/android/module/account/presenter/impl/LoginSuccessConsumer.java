/*
 * Final step of the login chain: it receives the member result, identifies the user from both
 * Person records, tells the view the login succeeded and then posts a refresh event.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.util.SessionManager;

import io.reactivex.functions.Consumer;

final class LoginSuccessConsumer implements Consumer {

    private final RegisterPresenterImpl presenter;

    private LoginSuccessConsumer(RegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(RegisterPresenterImpl presenter) {
        return new LoginSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The login account and its member of the community name the user to analytics.
        SessionManager.identifyUser(presenter.userInfo, (Person) o);
        // presenter.userInfo used above was set by LoginFlatMapFunction earlier in this same
        // chain; the refresh event is posted only after the view has been told.
        presenter.view.onLoginSuccess();
        SessionManager.postRefreshEvent();
    }
}
