/*
 * Adapts the presenter's item transformer to ObservableTransformer. Each apply asks
 * presenter.itemTransformer() anew and applies it to the upstream, so the presenter decides the
 * actual stream steps.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class FirstTransformer implements ObservableTransformer {

  private final FeedPresenterImpl presenter;

  private FirstTransformer(FeedPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static ObservableTransformer create(FeedPresenterImpl presenter) {
    return new FirstTransformer(presenter);
  }

  @Override
  public ObservableSource apply(Observable upstream) {
    return presenter.itemTransformer().apply(upstream);
  }
}
