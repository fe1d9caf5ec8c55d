/*
 * Passes each following page delivered to loadFollowing's subscriber, cast to FollowList, to
 * FollowPresenterImpl.onFollowPageLoaded, which advances the page index and shows the follows.
 */
package com.prirara.tribe.android.module.follow.presenter.impl;

import com.prirara.tribe.android.model.entity.FollowList;

import io.reactivex.functions.Consumer;

final class FollowPageConsumer implements Consumer {
    private final FollowPresenterImpl presenter;

    public static Consumer create(FollowPresenterImpl presenter) {
        return new FollowPageConsumer(presenter);
    }

    private FollowPageConsumer(FollowPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void accept(Object o) throws Exception {
        FollowPresenterImpl.onFollowPageLoaded(presenter, (FollowList) o);
    }
}
