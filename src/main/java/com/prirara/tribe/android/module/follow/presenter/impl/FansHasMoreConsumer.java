/*
 * Sets the presenter's hasMore flag from each fans page, running in loadFans's doOnNext before the
 * page is shown.
 */
package com.prirara.tribe.android.module.follow.presenter.impl;

import com.prirara.tribe.android.model.entity.FanList;

import io.reactivex.functions.Consumer;

final class FansHasMoreConsumer implements Consumer {
    private final FollowPresenterImpl presenter;

    public static Consumer create(FollowPresenterImpl presenter) {
        return new FansHasMoreConsumer(presenter);
    }

    private FansHasMoreConsumer(FollowPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void accept(Object o) throws Exception {
        // A full page of 20, the size loadFans requests, sets true; 19 or fewer sets false.
        presenter.hasMore = ((FanList) o).followers.size() >= 20;
    }
}
