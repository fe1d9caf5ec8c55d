/*
 * Sends a password reset request through apiClient and, on success, tells the view through
 * PasswordResetSuccessConsumer that the password was reset.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.api.PasswordResetRequest;
import com.prirara.tribe.android.module.account.presenter.PasswordResetPresenter;
import com.prirara.tribe.android.module.account.view.PasswordResetView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class PasswordResetPresenterImpl
        extends BasePresenter<PasswordResetView>
        implements PasswordResetPresenter {

    @Override
    public void resetPassword(PasswordResetRequest request) {
        // RxTransformers.withProgress receives the view, so any progress display comes from that
        // shared transformer rather than from this method.
        apiClient.resetPassword(request)
                .compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(PasswordResetSuccessConsumer.create(this));
    }
}
