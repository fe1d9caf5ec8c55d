/*
 * Passes a Checkin result to the presenter's view through onLiked, together with the adapter
 * position captured at creation, so the view can update that row. The position is not recomputed
 * later.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import com.prirara.tribe.android.model.entity.Checkin;

import io.reactivex.functions.Consumer;

final class IndexedResultConsumer implements Consumer<Checkin> {

  private final FeedPresenterImpl presenter;
  private final int position;

  private IndexedResultConsumer(FeedPresenterImpl presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  public static Consumer<Checkin> create(FeedPresenterImpl presenter, int position) {
    return new IndexedResultConsumer(presenter, position);
  }

  @Override
  public void accept(Checkin checkin) throws Exception {
    presenter.view.onLiked(checkin, position);
  }
}
