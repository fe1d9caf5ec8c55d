/*
 * Turns each click event from the row's userInfo view into a call to FollowViewHolder.onNameClick.
 * It holds the view holder and listener given to create, and it ignores the emitted event value.
 */
package com.prirara.tribe.android.module.follow.adapter;

import io.reactivex.functions.Consumer;

final class NameClickConsumer implements Consumer {
    private final FollowAdapter.FollowViewHolder viewHolder;
    private final FollowAdapter.FollowListener listener;

    public static Consumer create(FollowAdapter.FollowViewHolder viewHolder, FollowAdapter.FollowListener listener) {
        return new NameClickConsumer(viewHolder, listener);
    }

    private NameClickConsumer(FollowAdapter.FollowViewHolder viewHolder, FollowAdapter.FollowListener listener) {
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    @Override
    public void accept(Object o) throws Exception {
        FollowAdapter.FollowViewHolder.onNameClick(viewHolder, listener);
    }
}
