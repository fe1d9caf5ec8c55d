/*
 * Presenter for the leaderboard screen: loadLeaderboards requests a page from apiClient, and each
 * result reaches onLeaderboardLoaded through LeaderboardConsumer, which hands it to the view's
 * showLeaderboard.
 */
package com.prirara.tribe.android.module.leaderboard.presenter.impl;

import com.prirara.tribe.android.model.entity.LeaderboardData;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.leaderboard.presenter.LeaderboardView;
import com.prirara.tribe.android.module.leaderboard.view.LeaderboardPresenter;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class LeaderboardViewImpl extends BasePresenter<LeaderboardPresenter> implements LeaderboardView{


    @Override
    public void loadLeaderboards(String cursorId) {
        // bindUntilDestroy and the view's state tracking are composed in this order before the
        // stream is subscribed.
        apiClient.getLeadboards(cursorId)
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(LeaderboardConsumer.create(this));

    }

    static void onLeaderboardLoaded(LeaderboardViewImpl presenter, LeaderboardData data) throws Exception {
        presenter.view.showLeaderboard(data);
    }

}
