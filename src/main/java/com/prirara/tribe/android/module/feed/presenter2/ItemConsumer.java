/*
 * Forwards each FeedUpdate to the consumer returned by presenter.onPageLoaded(). That consumer is
 * looked up on every call rather than once, so the handler the presenter currently returns
 * receives the update.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import com.prirara.tribe.android.model.entity.FeedUpdate;

import io.reactivex.functions.Consumer;

final class ItemConsumer implements Consumer<FeedUpdate> {

  private final FeedPresenterImpl presenter;

  private ItemConsumer(FeedPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Consumer<FeedUpdate> create(FeedPresenterImpl presenter) {
    return new ItemConsumer(presenter);
  }

  @Override
  public void accept(FeedUpdate feedUpdate) throws Exception {
    presenter.onPageLoaded().accept(feedUpdate);
  }
}
