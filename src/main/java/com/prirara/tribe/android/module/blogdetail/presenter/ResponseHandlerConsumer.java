/*
 * Adapts an RxJava Consumer to PostDetailPresenter.afterBlogUnliked. It passes the captured
 * presenter and the emitted item cast to a retrofit Response.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

final class ResponseHandlerConsumer implements Consumer {

  private final PostDetailPresenter presenter;

  private ResponseHandlerConsumer(PostDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PostDetailPresenter presenter) {
    return new ResponseHandlerConsumer(presenter);
  }

  @Override
  public void accept(Object object) throws Exception {
    PostDetailPresenter.afterBlogUnliked(presenter, (Response) object);
  }
}
