/*
 * Opens the profile of the person in the second header slot when that avatar is clicked. It reads
 * topThree at click time. With fewer than two entries, get(1) throws IndexOutOfBoundsException.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import io.reactivex.functions.Consumer;

final class HeaderSecondClickConsumer implements Consumer {
    private final HeaderLeaderboardAdapter.HeaderViewHolder holder;
    private final BaseLeaderboardAdapter.ProfileClickListener listener;

    private HeaderSecondClickConsumer(HeaderLeaderboardAdapter.HeaderViewHolder holder, BaseLeaderboardAdapter.ProfileClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static Consumer create(HeaderLeaderboardAdapter.HeaderViewHolder holder, BaseLeaderboardAdapter.ProfileClickListener listener) {
        return new HeaderSecondClickConsumer(holder, listener);
    }

    @Override
    public void accept(Object o) throws Exception {
        listener.onProfileClick(holder.topThree.get(1).id);
    }
}
