/*
 * View contract for the nickname check: it gets either an error message or the checked nickname
 * with its availability flag, and takes RegisterEvent posts from the RxBus.
 */
package com.prirara.tribe.android.module.account.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface NicknameView extends BaseView {

    void showNicknameError(String message);

    /**
     * available means nobody has the name yet.
     */
    void onNicknameChecked(String nickname,boolean available);

    @Subscribe
    void onRegisterEvent(RegisterEvent event);
}
