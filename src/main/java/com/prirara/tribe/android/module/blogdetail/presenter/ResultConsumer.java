/*
 * Adapts an RxJava Consumer to PostDetailPresenter.afterCommentLiked. Both the presenter and the
 * comment item are captured at create time, so each emission reaches the same pair; the emitted
 * item is cast to Checkin.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import io.reactivex.functions.Consumer;

final class ResultConsumer implements Consumer {

  private final PostDetailPresenter presenter;
  private final BlogCommentItem view;

  private ResultConsumer(PostDetailPresenter presenter, BlogCommentItem view) {
    this.presenter = presenter;
    this.view = view;
  }

  public static Consumer create(PostDetailPresenter presenter, BlogCommentItem view) {
    return new ResultConsumer(presenter, view);
  }

  @Override
  public void accept(Object object) throws Exception {
    PostDetailPresenter.afterCommentLiked(presenter, view, (Checkin) object);
  }
}
