/*
 * View contract for sending a verification code, which also subscribes on the RxBus to both
 * RegisterEvent and ResetPasswordEvent.
 */
package com.prirara.tribe.android.module.account.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.account.event.ResetPasswordEvent;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface VerificationView extends BaseView {

    /**
     * Called by PhoneVerificationSuccessConsumer once the code request succeeds.
     */
    void onVerificationSent();

    @Subscribe
    void onRegisterEvent(RegisterEvent event);

    @Subscribe
    void onResetPasswordEvent(ResetPasswordEvent event);
}
