/*
 * Supplies the leaderboards pager with three fragments, one per leaderboard type, and blank page
 * titles.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.navigation.ActivityNavigator;

public class LeaderboardPagerAdapter extends FragmentPagerAdapter {

    public LeaderboardPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to "24hours", 1 to "7days", and any other position to "halloffame".
        // FragmentPagerAdapter calls this only when no fragment exists yet for a position.
        return position == 0 ? ActivityNavigator.leaderboardFragmentBuilder("24hours").build() :
                (position == 1 ? ActivityNavigator.leaderboardFragmentBuilder("7days").build() :
                        ActivityNavigator.leaderboardFragmentBuilder("halloffame").build());
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
