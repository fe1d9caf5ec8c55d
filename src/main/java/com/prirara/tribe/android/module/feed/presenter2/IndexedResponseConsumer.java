/*
 * On a response, which it ignores, tells the presenter's view that the item at a fixed adapter
 * position changed. The position is captured at creation and is not adjusted if the list shifts
 * afterward.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

final class IndexedResponseConsumer implements Consumer<Response> {

  private final FeedPresenterImpl presenter;
  private final int position;

  private IndexedResponseConsumer(FeedPresenterImpl presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  public static Consumer<Response> create(FeedPresenterImpl presenter, int position) {
    return new IndexedResponseConsumer(presenter, position);
  }

  @Override
  public void accept(Response response) throws Exception {
    presenter.view.notifyItemChanged(position);
  }
}
