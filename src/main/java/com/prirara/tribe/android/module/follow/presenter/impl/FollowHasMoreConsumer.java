/*
 * Sets the presenter's hasMore flag from each following page, running in loadFollowing's doOnNext
 * before the page is shown.
 */
package com.prirara.tribe.android.module.follow.presenter.impl;

import com.prirara.tribe.android.model.entity.FollowList;

import io.reactivex.functions.Consumer;

final class FollowHasMoreConsumer implements Consumer {
    private final FollowPresenterImpl presenter;

    public static Consumer create(FollowPresenterImpl presenter) {
        return new FollowHasMoreConsumer(presenter);
    }

    private FollowHasMoreConsumer(FollowPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void accept(Object o) throws Exception {
        // A full page of 20, the size loadFollowing requests, sets true; 19 or fewer sets false.
        presenter.hasMore = ((FollowList) o).follows.size() >= 20;
    }
}
