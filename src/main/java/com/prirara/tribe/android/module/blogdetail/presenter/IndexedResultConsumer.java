/*
 * Adapts an RxJava Consumer to PostDetailPresenter.showLoadedBlog. The presenter and list position
 * are fixed when create is called, so every emission goes to that same position with the item cast
 * to Blog.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Blog;
import io.reactivex.functions.Consumer;

final class IndexedResultConsumer implements Consumer {

  private final PostDetailPresenter presenter;
  private final int position;

  private IndexedResultConsumer(PostDetailPresenter presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  public static Consumer create(PostDetailPresenter presenter, int position) {
    return new IndexedResultConsumer(presenter, position);
  }

  @Override
  public void accept(Object object) throws Exception {
    PostDetailPresenter.showLoadedBlog(presenter, position, (Blog) object);
  }
}
