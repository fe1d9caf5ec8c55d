/*
 * Declares the presenter call that logs a user in from a login request.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.model.api.LoginRequest;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface RegisterPresenter extends BasePresenter {

    void login(LoginRequest request);
}
