/*
 * Wraps a phone number in a VerificationRequest, sends it through apiClient.sendVerifications and
 * tells the view when the code has been sent.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.api.VerificationRequest;
import com.prirara.tribe.android.module.account.presenter.PhoneVerificationPresenter;
import com.prirara.tribe.android.module.account.view.VerificationView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class PhoneVerificationPresenterImpl
        extends BasePresenter<VerificationView>
        implements PhoneVerificationPresenter {

    @Override
    public void sendVerificationCode(String mobilePhoneNumber) {
        // A new request object is built on every call, so repeated sends share no state.
        VerificationRequest request = new VerificationRequest();
        request.mobilePhoneNumber = mobilePhoneNumber;
        // RegisterPhonePresenterImpl calls the same endpoint but wraps it with withLoadingState
        // instead of withProgress.
        apiClient.sendVerifications(request)
                .compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(PhoneVerificationSuccessConsumer.create(this));
    }
}
