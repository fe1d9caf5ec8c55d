/*
 * Passes a refreshed list to presenter.showItems, the same path ListConsumer takes; any clearing
 * or merging is left to showItems.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import io.reactivex.functions.Consumer;

import java.util.List;

final class RefreshListConsumer implements Consumer<List> {

  private final FeedPresenterImpl presenter;

  private RefreshListConsumer(FeedPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Consumer<List> create(FeedPresenterImpl presenter) {
    return new RefreshListConsumer(presenter);
  }

  @Override
  public void accept(List items) {
    presenter.showItems(items);
  }
}
