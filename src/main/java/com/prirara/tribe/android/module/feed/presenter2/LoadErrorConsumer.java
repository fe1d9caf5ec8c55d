/*
 * Reacts to a load failure by discarding the Throwable and telling the presenter's view to show
 * its empty state, the same as ErrorConsumer.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import io.reactivex.functions.Consumer;

final class LoadErrorConsumer implements Consumer<Throwable> {

  private final FeedPresenterImpl presenter;

  private LoadErrorConsumer(FeedPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Consumer<Throwable> create(FeedPresenterImpl presenter) {
    return new LoadErrorConsumer(presenter);
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    presenter.view.showEmptyState();
  }
}
