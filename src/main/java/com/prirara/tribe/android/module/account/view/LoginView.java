/*
 * View contract for login, called back once login and member creation have both succeeded.
 */
package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.module.base.view.BaseView;

public interface LoginView extends BaseView {

    void onLoginSuccess();
}
