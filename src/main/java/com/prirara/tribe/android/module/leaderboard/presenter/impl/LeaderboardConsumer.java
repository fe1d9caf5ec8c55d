/*
 * Rx callback that casts each emitted value to LeaderboardData and passes it, with the presenter
 * captured at creation, to LeaderboardViewImpl.onLeaderboardLoaded.
 */
package com.prirara.tribe.android.module.leaderboard.presenter.impl;

import com.prirara.tribe.android.model.entity.LeaderboardData;

import io.reactivex.functions.Consumer;

final class LeaderboardConsumer implements Consumer {
    private final LeaderboardViewImpl view;

    private LeaderboardConsumer(LeaderboardViewImpl view) {
        this.view = view;
    }

    public static Consumer create(LeaderboardViewImpl presenter) {
        return new LeaderboardConsumer(presenter);
    }

    @Override
    public void accept(Object data) throws Exception {
        // A value that is not LeaderboardData throws ClassCastException here.
        LeaderboardViewImpl.onLeaderboardLoaded(view, (LeaderboardData)data);
    }
}
