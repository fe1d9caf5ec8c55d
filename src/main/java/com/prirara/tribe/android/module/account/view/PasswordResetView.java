/*
 * View contract that is told when a password reset request has succeeded.
 */
package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.module.base.view.BaseView;

public interface PasswordResetView extends BaseView {

    void onPasswordReset();
}
