/*
 * Adapts an RxJava Consumer to PostDetailPresenter.afterCommentUnliked. It captures only a
 * BlogCommentItem, not a presenter, and passes it with the emitted item cast to a retrofit
 * Response.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

final class ErrorResponseConsumer implements Consumer {

  private final BlogCommentItem view;

  private ErrorResponseConsumer(BlogCommentItem view) {
    this.view = view;
  }

  public static Consumer create(BlogCommentItem view) {
    return new ErrorResponseConsumer(view);
  }

  @Override
  public void accept(Object object) throws Exception {
    PostDetailPresenter.afterCommentUnliked(view, (Response) object);
  }
}
