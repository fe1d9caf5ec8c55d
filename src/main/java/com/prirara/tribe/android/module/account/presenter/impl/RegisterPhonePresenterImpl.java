/*
 * Drives phone registration with two separate requests on apiClient: sending a verification code
 * and creating the user. Each wraps its stream with withLoadingState and bindUntilDestroy, and
 * sends success and failure to separate consumers that call back into this presenter's view.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.api.CreateUserRequest;
import com.prirara.tribe.android.model.api.VerificationRequest;
import com.prirara.tribe.android.module.account.presenter.RegisterPhonePresenter;
import com.prirara.tribe.android.module.account.view.RegisterUserView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class RegisterPhonePresenterImpl
        extends BasePresenter<RegisterUserView>
        implements RegisterPhonePresenter {

    @Override
    public void sendVerificationCode(String mobilePhoneNumber) {
        VerificationRequest request = new VerificationRequest();
        request.mobilePhoneNumber = mobilePhoneNumber;
        // The view hears only onVerificationSent or onVerificationFailed; the error's details are
        // not passed on.
        apiClient.sendVerifications(request)
                .compose(RxTransformers.withLoadingState(view))
                .compose(bindUntilDestroy())
                .subscribe(VerificationSuccessConsumer.create(this),VerificationErrorConsumer.create(this));
    }

    @Override
    public void createUser(CreateUserRequest request) {
        // On success CreateUserSuccessConsumer stores the new session token before giving the
        // Person to the view.
        apiClient.createUser(request)
                .compose(RxTransformers.withLoadingState(view))
                .compose(bindUntilDestroy())
                .subscribe(CreateUserSuccessConsumer.create(this),CreateUserErrorConsumer.create(this));
    }
}
