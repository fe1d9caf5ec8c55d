/*
 * Passes each fans page delivered to loadFans's subscriber, cast to FanList, to
 * FollowPresenterImpl.onFansPageLoaded, which advances the page index and shows the followers.
 */
package com.prirara.tribe.android.module.follow.presenter.impl;

import com.prirara.tribe.android.model.entity.FanList;

import io.reactivex.functions.Consumer;

final class FansPageConsumer implements Consumer {
    private final FollowPresenterImpl presenter;

    public static Consumer create(FollowPresenterImpl presenter) {
        return new FansPageConsumer(presenter);
    }

    private FansPageConsumer(FollowPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void accept(Object o) throws Exception {
        FollowPresenterImpl.onFansPageLoaded(presenter, (FanList) o);
    }
}
