/*
 * Turns each click event on a row's root view into a call to FollowViewHolder.onProfileClick. It
 * holds the view holder and listener given to create, and it ignores the emitted event value.
 */
package com.prirara.tribe.android.module.follow.adapter;

import io.reactivex.functions.Consumer;

final class ProfileClickConsumer implements Consumer {
    private final FollowAdapter.FollowViewHolder viewHolder;
    private final FollowAdapter.FollowListener listener;

    private ProfileClickConsumer(FollowAdapter.FollowViewHolder viewHolder, FollowAdapter.FollowListener listener) {
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    public static Consumer create(FollowAdapter.FollowViewHolder viewHolder, FollowAdapter.FollowListener listener) {
        return new ProfileClickConsumer(viewHolder, listener);
    }

    @Override
    public void accept(Object o) throws Exception {
        FollowAdapter.FollowViewHolder.onProfileClick(viewHolder, listener);
    }
}
