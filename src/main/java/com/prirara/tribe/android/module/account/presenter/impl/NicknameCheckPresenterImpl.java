/*
 * Runs the nickname availability check through apiClient and routes the answer to the view through
 * one success consumer and one error consumer.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.module.account.presenter.NicknameCheckPresenter;
import com.prirara.tribe.android.module.account.view.NicknameView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NicknameCheckPresenterImpl extends BasePresenter<NicknameView> implements NicknameCheckPresenter {

    @Override
    public void checkNickname(String nickname) {
        // subscribeOn takes effect wherever it sits in the chain, so the request runs on the io
        // scheduler, while observeOn makes both consumers run on the Android main thread where
        // they touch the view.
        apiClient.checkNickname(nickname)
                .compose(bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(NicknameCheckSuccessConsumer.create(this, nickname),
                        NicknameCheckErrorConsumer.create(this));
    }
}
