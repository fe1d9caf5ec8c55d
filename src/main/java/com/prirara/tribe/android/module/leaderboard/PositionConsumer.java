/*
 * Rx consumer that forwards each selected pager index to LeaderboardsActivity.selectTab. The
 * emitted value must be an Integer, or the cast throws ClassCastException.
 */
package com.prirara.tribe.android.module.leaderboard;

import io.reactivex.functions.Consumer;

final class PositionConsumer implements Consumer {
    private final LeaderboardsActivity activity;

    private PositionConsumer(LeaderboardsActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(LeaderboardsActivity activity) {
        return new PositionConsumer(activity);
    }

    @Override
    public void accept(Object o) {
        activity.selectTab((Integer) o);
    }
}
