/*
 * Adapts an RxJava Consumer to PostDetailPresenter.markBlogCollected. It hands over the captured
 * presenter and the emitted item without any cast.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import io.reactivex.functions.Consumer;

final class TextChangeConsumer implements Consumer {

  private final PostDetailPresenter presenter;

  private TextChangeConsumer(PostDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PostDetailPresenter presenter) {
    return new TextChangeConsumer(presenter);
  }

  @Override
  public void accept(Object object) throws Exception {
    PostDetailPresenter.markBlogCollected(presenter, object);
  }
}
