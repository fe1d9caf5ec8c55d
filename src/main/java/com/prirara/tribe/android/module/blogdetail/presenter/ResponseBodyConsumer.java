/*
 * Adapts an RxJava Consumer to PostDetailPresenter.markBlogUnliked. It passes the captured
 * presenter and the emitted item cast to a retrofit Response.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

final class ResponseBodyConsumer implements Consumer {

  private final PostDetailPresenter presenter;

  private ResponseBodyConsumer(PostDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PostDetailPresenter presenter) {
    return new ResponseBodyConsumer(presenter);
  }

  @Override
  public void accept(Object object) throws Exception {
    PostDetailPresenter.markBlogUnliked(presenter, (Response) object);
  }
}
