/*
 * Opens the profile of the person in the first header slot when that avatar is clicked. It reads
 * topThree at click time, so it follows whatever the list holds then. With an empty list, get(0)
 * throws IndexOutOfBoundsException.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import io.reactivex.functions.Consumer;

final class HeaderFirstClickConsumer implements Consumer {
    private final HeaderLeaderboardAdapter.HeaderViewHolder holder;
    private final BaseLeaderboardAdapter.ProfileClickListener listener;

    private HeaderFirstClickConsumer(HeaderLeaderboardAdapter.HeaderViewHolder holder, BaseLeaderboardAdapter.ProfileClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static Consumer create(HeaderLeaderboardAdapter.HeaderViewHolder holder, BaseLeaderboardAdapter.ProfileClickListener listener) {
        return new HeaderFirstClickConsumer(holder, listener);
    }

    @Override
    public void accept(Object o) throws Exception {
        listener.onProfileClick(holder.topThree.get(0).id);
    }
}
