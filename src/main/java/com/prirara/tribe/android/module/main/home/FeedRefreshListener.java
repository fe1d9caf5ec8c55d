/*
 * Callback that FeedPagerAdapter gives each feed page. On refresh it first calls reload on its own
 * fragment, then forwards the request to the adapter's feedListener, so the outer screen hears of
 * each page refresh.
 */
package com.prirara.tribe.android.module.main.home;

import com.prirara.tribe.android.module.feed.FeedCallback;
import com.prirara.tribe.android.module.feed.FeedFragment;

final class FeedRefreshListener implements FeedCallback {
  private final FeedPagerAdapter adapter;

  private final FeedFragment fragment;

  private FeedRefreshListener(FeedPagerAdapter adapter, FeedFragment fragment) {
    this.adapter = adapter;
    this.fragment = fragment;
  }

  public static FeedCallback create(FeedPagerAdapter adapter, FeedFragment fragment) {
    return new FeedRefreshListener(adapter, fragment);
  }

  @Override public void refreshFeed() {
    fragment.reload();
    adapter.feedListener.refreshFeed();
  }
}
