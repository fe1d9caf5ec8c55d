/*
 * Adapts an RxJava Consumer to PostDetailPresenter.afterBlogCollected. It hands over the captured
 * presenter and the emitted item without any cast.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import io.reactivex.functions.Consumer;

final class InputConsumer implements Consumer {

  private final PostDetailPresenter presenter;

  private InputConsumer(PostDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PostDetailPresenter presenter) {
    return new InputConsumer(presenter);
  }

  @Override
  public void accept(Object object) throws Exception {
    PostDetailPresenter.afterBlogCollected(presenter, object);
  }
}
