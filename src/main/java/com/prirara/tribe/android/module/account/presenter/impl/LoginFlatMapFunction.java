/*
 * Middle step of the login chain in RegisterPresenterImpl: it receives the logged-in Person,
 * leaves it on the presenter for the final step, and returns the createMember call that flatMap
 * then subscribes to, so downstream sees the member result instead of the login result.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.util.SessionManager;

import io.reactivex.functions.Function;

final class LoginFlatMapFunction implements Function {

    private final RegisterPresenterImpl presenter;

    private LoginFlatMapFunction(RegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Function create(RegisterPresenterImpl presenter) {
        return new LoginFlatMapFunction(presenter);
    }

    // Stores the logged-in user and its session, then creates the member record.
    @Override
    public Object apply(Object o) throws Exception {
        // userInfo must be set here because LoginSuccessConsumer reads it once the member call
        // completes.
        presenter.userInfo = (Person) o;
        SessionManager.setSessionToken(presenter.userInfo.sessionToken);
        return presenter.apiClient.createMember(presenter.userInfo.id, "haizeiwang");
    }
}
