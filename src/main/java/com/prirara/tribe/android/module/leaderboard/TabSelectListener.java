/*
 * Adapts the segmented tab bar's click callback to LeaderboardsActivity.onTabClicked, which only
 * moves the pager. Tab styling and analytics follow afterwards from the pager's own page-selection
 * event.
 */
package com.prirara.tribe.android.module.leaderboard;

import com.prirara.tribe.android.ui.widget.segmented.SegmentedButtonGroup;

final class TabSelectListener implements SegmentedButtonGroup.OnClickedButtonListener {
    private final LeaderboardsActivity activity;

    private TabSelectListener(LeaderboardsActivity activity) {
        this.activity = activity;
    }

    public static SegmentedButtonGroup.OnClickedButtonListener create(LeaderboardsActivity activity) {
        return new TabSelectListener(activity);
    }

    @Override
    public void onTabSelected(int position) {
        activity.onTabClicked(position);
    }
}
