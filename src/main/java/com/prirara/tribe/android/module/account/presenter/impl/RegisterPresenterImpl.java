/*
 * Logs a user in and creates their member record in one chain: login, then flatMap into
 * createMember, then LoginSuccessConsumer once both calls succeed.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.api.LoginRequest;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.account.presenter.RegisterPresenter;
import com.prirara.tribe.android.module.account.view.LoginView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class RegisterPresenterImpl
        extends BasePresenter<LoginView>
        implements RegisterPresenter {

    /**
     * Written by LoginFlatMapFunction and read by LoginSuccessConsumer; it stays null until a
     * login result arrives.
     */
    Person userInfo;

    @Override
    public void login(LoginRequest request) {
        apiClient.login(request)
                .flatMap(LoginFlatMapFunction.create(this))
                .compose(RxTransformers.withStateTracking(view))
                .compose(bindUntilDestroy())
                .subscribe(LoginSuccessConsumer.create(this));
    }
}
