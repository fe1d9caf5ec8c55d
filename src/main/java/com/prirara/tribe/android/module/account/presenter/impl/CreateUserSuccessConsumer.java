/*
 * Success handler for the create-user request: it takes the returned Person, stores its session
 * token and then hands the person to the view.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.util.SessionManager;

import io.reactivex.functions.Consumer;

final class CreateUserSuccessConsumer implements Consumer {

    private final RegisterPhonePresenterImpl presenter;

    private CreateUserSuccessConsumer(RegisterPhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(RegisterPhonePresenterImpl presenter) {
        return new CreateUserSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The emitted value must be a Person; any other type fails this cast.
        Person person = (Person) o;
        // Storing the token before the view callback means the session is already set when
        // onUserCreated runs.
        SessionManager.setSessionToken(person.sessionToken);
        presenter.view.onUserCreated(person);
    }
}
