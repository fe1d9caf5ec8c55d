/*
 * Adapts an RxJava Consumer to PostDetailPresenter.markCommentUnliked. It captures only a
 * BlogCommentItem and passes it with the emitted item cast to a retrofit Response.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

final class ResponseConsumer implements Consumer {

  private final BlogCommentItem view;

  private ResponseConsumer(BlogCommentItem view) {
    this.view = view;
  }

  public static Consumer create(BlogCommentItem view) {
    return new ResponseConsumer(view);
  }

  @Override
  public void accept(Object object) throws Exception {
    PostDetailPresenter.markCommentUnliked(view, (Response) object);
  }
}
