/*
 * Defers to the presenter's feed transformer. Every apply fetches presenter.feedTransformer() and
 * applies it to the upstream, so the composed steps live in the presenter.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class PagingTransformer implements ObservableTransformer {

  private final FeedPresenterImpl presenter;

  private PagingTransformer(FeedPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static ObservableTransformer create(FeedPresenterImpl presenter) {
    return new PagingTransformer(presenter);
  }

  @Override
  public ObservableSource apply(Observable upstream) {
    return presenter.feedTransformer().apply(upstream);
  }
}
