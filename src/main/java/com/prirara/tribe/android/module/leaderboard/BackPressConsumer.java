/*
 * Rx consumer that turns every emitted item, whatever its value, into a back press on
 * LeaderboardsActivity; the activity subscribes it to the back button's click stream.
 */
package com.prirara.tribe.android.module.leaderboard;

import io.reactivex.functions.Consumer;

final class BackPressConsumer implements Consumer {
    private final LeaderboardsActivity activity;

    private BackPressConsumer(LeaderboardsActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(LeaderboardsActivity activity) {
        return new BackPressConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.onBackPressed();
    }
}
