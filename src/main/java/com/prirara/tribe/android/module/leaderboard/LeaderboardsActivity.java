/*
 * Hosts three leaderboard pages in a ViewPager with a segmented tab bar above it. A tab click only
 * moves the pager through onTabClicked. The pager's page-selection stream then calls selectTab,
 * which syncs the tab bar, bolds the matching label and logs an analytics event, so tab state
 * follows the pager rather than the click. initData selects page 0 at start.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.graphics.Typeface;

import com.huohuashe.haizeiwang.R;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.prirara.tribe.android.databinding.LeaderboardsActivityBinder;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardPagerAdapter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class LeaderboardsActivity extends BaseActivity<LeaderboardsActivityBinder, BasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaderboards;
    }

    @Override
    protected void initData() {
        selectTab(0);
    }

    @Override
    protected void initView() {
        // The screen background comes from the current community held by SessionManager.
        ImageLoader.loadBackground(binding.getRoot(), SessionManager.getCurrentCommunity().backgroundUrl);

        ClickThrottle.clicks(binding.backButton)
                .subscribe(BackPressConsumer.create(this));

        binding.tabButtonGroup.setOnClickedButtonListener(TabSelectListener.create(this));

        // Page selections are bound to the activity's destroy event, and each selected index
        // reaches selectTab through PositionConsumer.
        RxViewPager.pageSelections(binding.viewPager)
                .compose(bindUntilDestroy())
                .subscribe(PositionConsumer.create(this));

        // With three pages, an offscreen limit of 3 keeps every page's fragment alive once
        // created, so switching tabs does not rebuild them.
        binding.viewPager.setAdapter(new LeaderboardPagerAdapter(getSupportFragmentManager()));
        binding.viewPager.setOffscreenPageLimit(3);
    }

    // Moves the pager to the page of the clicked segment button.
    void onTabClicked(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    /**
     * Positions 0, 1 and 2 match the pager's 24-hour, 7-day and hall-of-fame pages. Any other
     * index is still passed to the tab bar, but it logs no event and changes no label style.
     */
    final void selectTab(int position) {
        binding.tabButtonGroup.setPosition(position, true);
        updateTabStyles(position);

        switch (position) {
            case 0:
                Analytics.trackEvent("VIEW_24HRS_RANK");
                break;

            case 1:
                Analytics.trackEvent("VIEW_7DAYS_RANK");
                break;

            case 2:
                Analytics.trackEvent("VIEW_LEVEL_RANK");
                break;

            default:
                break;
        }
    }

    public boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Exactly one label ends up bold. For example, position 1 bolds the 7-day label and sets the
     * other two to normal.
     */
    private void updateTabStyles(int selectedPosition) {
        if (selectedPosition == 0) {
            binding.tab24HoursText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            binding.tab7DaysText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.tabLevelText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (selectedPosition == 1) {
            binding.tab24HoursText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.tab7DaysText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            binding.tabLevelText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (selectedPosition == 2) {
            binding.tab24HoursText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.tab7DaysText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.tabLevelText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
    }

}
