/*
 * Adapts an RxJava Consumer to the static PostDetailPresenter.afterBlogLiked. It passes the
 * captured presenter and the emitted item cast to Checkin, so any other item type throws
 * ClassCastException.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Checkin;
import io.reactivex.functions.Consumer;

final class CompleteResultConsumer implements Consumer {

  private final PostDetailPresenter presenter;

  private CompleteResultConsumer(PostDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PostDetailPresenter presenter) {
    return new CompleteResultConsumer(presenter);
  }

  @Override
  public void accept(Object object) throws Exception {
    PostDetailPresenter.afterBlogLiked(presenter, (Checkin) object);
  }
}
