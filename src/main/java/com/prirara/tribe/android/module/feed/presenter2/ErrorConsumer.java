/*
 * Turns any error into the empty state: the Throwable is discarded and the presenter's view is
 * told to show its empty state.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer<Throwable> {

  private final FeedPresenterImpl presenter;

  private ErrorConsumer(FeedPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Consumer<Throwable> create(FeedPresenterImpl presenter) {
    return new ErrorConsumer(presenter);
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    presenter.view.showEmptyState();
  }
}
