/*
 * Declares the presenter call that submits a password reset request built by the caller; the
 * outcome reaches the view through its callbacks.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.model.api.PasswordResetRequest;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface PasswordResetPresenter extends BasePresenter {

    void resetPassword(PasswordResetRequest request);
}
