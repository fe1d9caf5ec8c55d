/*
 * Declares the presenter call that requests a verification code for a mobile phone number.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface PhoneVerificationPresenter extends BasePresenter {

    void sendVerificationCode(String mobilePhoneNumber);
}
