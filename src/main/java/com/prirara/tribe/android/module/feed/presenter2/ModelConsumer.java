/*
 * Shared stateless consumer that tags each Blog passing through with displayType "Item", changing
 * the blog in place.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import com.prirara.tribe.android.model.entity.Blog;

import io.reactivex.functions.Consumer;

final class ModelConsumer implements Consumer<Blog> {

  private static final ModelConsumer INSTANCE = new ModelConsumer();

  private ModelConsumer() {
  }

  public static Consumer<Blog> getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Blog blog) throws Exception {
    blog.displayType = "Item";
  }
}
