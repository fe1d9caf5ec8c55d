/*
 * Hands a loaded list straight to presenter.showItems. Unlike the interface method, it declares no
 * checked exception, and it does nothing else.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ListConsumer implements Consumer<List> {

  private final FeedPresenterImpl presenter;

  private ListConsumer(FeedPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Consumer<List> create(FeedPresenterImpl presenter) {
    return new ListConsumer(presenter);
  }

  @Override
  public void accept(List items) {
    presenter.showItems(items);
  }
}
