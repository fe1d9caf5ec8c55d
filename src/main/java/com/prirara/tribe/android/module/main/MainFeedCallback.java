/*
 * FeedCallback that answers refreshFeed by calling setExpanded(true) on the appBarLayout of the
 * activity binding's content, read at call time.
 */
package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.module.feed.FeedCallback;

final class MainFeedCallback implements FeedCallback {
    private final MainActivity activity;

    private MainFeedCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static FeedCallback create(MainActivity activity) {
        return new MainFeedCallback(activity);
    }

    @Override
    public void refreshFeed() {
        activity.binding.content.appBarLayout.setExpanded(true);
    }
}
