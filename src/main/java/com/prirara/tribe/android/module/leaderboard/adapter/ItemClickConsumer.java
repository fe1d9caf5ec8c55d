/*
 * Handles a click on a ranked row by calling the holder's openProfile with the listener. The id is
 * looked up only when the click arrives, so a recycled holder reports whatever its mItem holds at
 * that moment, not what it held when created.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import io.reactivex.functions.Consumer;

final class ItemClickConsumer implements Consumer {
    private final ItemLeaderboardAdapter.ItemViewHolder holder;
    private final BaseLeaderboardAdapter.ProfileClickListener listener;

    private ItemClickConsumer(ItemLeaderboardAdapter.ItemViewHolder holder, BaseLeaderboardAdapter.ProfileClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static Consumer create(ItemLeaderboardAdapter.ItemViewHolder holder, BaseLeaderboardAdapter.ProfileClickListener listener) {
        return new ItemClickConsumer(holder, listener);
    }

    @Override
    public void accept(Object o) throws Exception {
        holder.openProfile(listener);
    }
}
