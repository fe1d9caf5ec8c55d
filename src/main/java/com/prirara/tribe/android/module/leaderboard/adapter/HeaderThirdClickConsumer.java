/*
 * Opens the profile of the person in the third header slot when that avatar is clicked. It reads
 * topThree at click time. With fewer than three entries, get(2) throws IndexOutOfBoundsException.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import io.reactivex.functions.Consumer;

final class HeaderThirdClickConsumer implements Consumer {
    private final HeaderLeaderboardAdapter.HeaderViewHolder holder;
    private final BaseLeaderboardAdapter.ProfileClickListener listener;

    private HeaderThirdClickConsumer(HeaderLeaderboardAdapter.HeaderViewHolder holder, BaseLeaderboardAdapter.ProfileClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static Consumer create(HeaderLeaderboardAdapter.HeaderViewHolder holder, BaseLeaderboardAdapter.ProfileClickListener listener) {
        return new HeaderThirdClickConsumer(holder, listener);
    }

    @Override
    public void accept(Object o) throws Exception {
        listener.onProfileClick(holder.topThree.get(2).id);
    }
}
