/*
 * Ignores the Disposable it receives and only asks the presenter's view to show its loading state;
 * the presenter reference is held for the consumer's lifetime.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class DisposableConsumer implements Consumer<Disposable> {

  private final FeedPresenterImpl presenter;

  private DisposableConsumer(FeedPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Consumer<Disposable> create(FeedPresenterImpl presenter) {
    return new DisposableConsumer(presenter);
  }

  @Override
  public void accept(Disposable disposable) throws Exception {
    presenter.view.showLoading();
  }
}
