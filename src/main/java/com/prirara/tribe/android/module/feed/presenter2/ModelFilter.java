/*
 * Wraps the presenter's item filter as a typed Predicate<Blog>. Each test fetches
 * presenter.itemFilter() again and returns its verdict for the blog, passing on any exception it
 * throws.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import com.prirara.tribe.android.model.entity.Blog;

import io.reactivex.functions.Predicate;

final class ModelFilter implements Predicate<Blog> {

  private final FeedPresenterImpl presenter;

  private ModelFilter(FeedPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static Predicate<Blog> create(FeedPresenterImpl presenter) {
    return new ModelFilter(presenter);
  }

  @Override
  public boolean test(Blog blog) throws Exception {
    return presenter.itemFilter().test(blog);
  }
}
