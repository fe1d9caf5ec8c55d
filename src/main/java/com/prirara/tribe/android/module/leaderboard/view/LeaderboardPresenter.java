/*
 * View-side contract that receives loaded leaderboard data; LeaderboardViewImpl calls
 * showLeaderboard with each result.
 */
package com.prirara.tribe.android.module.leaderboard.view;

import com.prirara.tribe.android.model.entity.LeaderboardData;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface LeaderboardPresenter extends BaseView{
    void showLeaderboard(LeaderboardData data);
}
