/*
 * Declares the presenter call that asks the server whether a nickname can be used.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface NicknameCheckPresenter extends BasePresenter {

    void checkNickname(String nickname);
}
