/*
 * Success handler for the nickname check: it carries the nickname that was sent so the view gets
 * the answer paired with the exact text it asked about.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.entity.NickNameAvailability;

import io.reactivex.functions.Consumer;

final class NicknameCheckSuccessConsumer implements Consumer {

    private final NicknameCheckPresenterImpl presenter;
    /**
     * Passed back unchanged with the answer, so each reply is matched to the nickname that was
     * actually checked.
     */
    private final String nickname;

    private NicknameCheckSuccessConsumer(NicknameCheckPresenterImpl presenter, String nickname) {
        this.presenter = presenter;
        this.nickname = nickname;
    }

    public static Consumer create(NicknameCheckPresenterImpl presenter, String nickname) {
        return new NicknameCheckSuccessConsumer(presenter, nickname);
    }

    @Override
    public void accept(Object o) throws Exception {
        NickNameAvailability result = (NickNameAvailability) o;
        // nickNameAvailable is true when nobody has the nickname yet.
        presenter.view.onNicknameChecked(nickname, result.nickNameAvailable);
    }
}
