/*
 * Declares the two calls of phone registration: asking for a verification code for a number, and
 * creating the user from a filled-in request.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.model.api.CreateUserRequest;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface RegisterPhonePresenter extends BasePresenter {

    void createUser(CreateUserRequest request);

    void sendVerificationCode(String mobilePhoneNumber);
}
