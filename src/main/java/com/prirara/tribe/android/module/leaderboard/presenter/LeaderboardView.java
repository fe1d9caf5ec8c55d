/*
 * Declares the one call that starts loading leaderboards from a cursor id.
 */
package com.prirara.tribe.android.module.leaderboard.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface LeaderboardView extends BasePresenter{
    void loadLeaderboards(String cursorId);
}
