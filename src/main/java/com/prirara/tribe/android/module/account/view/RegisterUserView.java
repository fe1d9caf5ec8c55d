/*
 * View contract for phone registration, with separate success and failure callbacks for the code
 * and the new user, and an RxBus subscription for ResetPasswordEvent.
 */
package com.prirara.tribe.android.module.account.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.account.event.ResetPasswordEvent;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface RegisterUserView extends BaseView {

    void onVerificationSent();

    void onUserCreateFailed();

    void onVerificationFailed();

    /**
     * Called only after this Person's session token has been stored.
     */
    void onUserCreated(Person person);

    @Subscribe
    void onResetPasswordEvent(ResetPasswordEvent event);
}
