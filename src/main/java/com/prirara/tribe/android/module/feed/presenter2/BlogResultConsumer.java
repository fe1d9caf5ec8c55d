/*
 * Records a successful like on the captured blog: the Checkin value is ignored, liked becomes true
 * and likeCount rises by one, for example from 4 to 5.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.Checkin;

import io.reactivex.functions.Consumer;

final class BlogResultConsumer implements Consumer<Checkin> {

  private final Blog blog;

  private BlogResultConsumer(Blog blog) {
    this.blog = blog;
  }

  public static Consumer<Checkin> create(Blog blog) {
    return new BlogResultConsumer(blog);
  }

  @Override
  public void accept(Checkin checkin) throws Exception {
    blog.liked = true;
    blog.likeCount++;
  }
}
