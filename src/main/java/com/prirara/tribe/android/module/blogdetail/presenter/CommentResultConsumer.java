/*
 * Adapts an RxJava Consumer to the static PostDetailPresenter.markBlogLiked. It passes the
 * captured presenter and the emitted item cast to Checkin, so any other item type throws
 * ClassCastException.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Checkin;
import io.reactivex.functions.Consumer;

final class CommentResultConsumer implements Consumer {

  private final PostDetailPresenter presenter;

  private CommentResultConsumer(PostDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PostDetailPresenter presenter) {
    return new CommentResultConsumer(presenter);
  }

  @Override
  public void accept(Object object) throws Exception {
    PostDetailPresenter.markBlogLiked(presenter, (Checkin) object);
  }
}
