package com.prirara.tribe.android.module.feed;

import android.os.Bundle;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.FeedActivityBinder;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import app.navigation.ActivityNavigator;

/**
 * A screen with one feed under a title bar: the current user's collections, blogs or links, or a
 * topic's posts. The title is the keyword it was started with.
 */
public class FeedActivity extends BaseActivity<FeedActivityBinder, BasePresenter> {

    /**
     * Package-private so FeedActivityHelper, in the same package, can read and write them.
     */
    FeedType type;
    String keyword;
    String topicId;

    @Override protected int getLayoutId() {
        return R.layout.activity_feed;
    }

    @Override public void beforeViewBound() {
        // initView reads the fields this fills, so it has to run first.
        ActivityNavigator.injectFeed(this);
    }

    /**
     * A recreated screen finds its fragment in the fragment manager, so it is added only once.
     */
    @Override protected void initView() {
        binding.titleBar.titleText.setText(keyword);
        binding.titleBar.rightButton.setVisibility(View.GONE);
        binding.titleBar.backButton.setOnClickListener(v -> closePage());
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // keyword is not passed on; it only titles this screen.
            FeedFragment fragment = ActivityNavigator.feedFragmentBuilder(type)
                    .topicId(topicId)
                    .build();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    @Override public boolean isSupportSwipeBack() {
        return true;
    }

    @Override public void onBackPressed() {
        FeedFragment fragment = (FeedFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment gets the first chance to handle back. With no fragment, the default
        // behavior runs.
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null fields are written; see FeedActivityHelper.saveState.
        ActivityNavigator.saveFeedState(this, outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityNavigator.restoreFeedState(this, savedInstanceState);
    }
}
