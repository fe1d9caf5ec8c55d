/*
 * Undoes a like locally once a response arrives: the response is ignored, the blog is marked not
 * liked and its like count drops by one.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import com.prirara.tribe.android.model.entity.Blog;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

final class BlogResponseConsumer implements Consumer<Response> {

  private final Blog blog;

  private BlogResponseConsumer(Blog blog) {
    this.blog = blog;
  }

  public static Consumer<Response> create(Blog blog) {
    return new BlogResponseConsumer(blog);
  }

  @Override
  public void accept(Response response) throws Exception {
    blog.liked = false;
    // Clamped at zero, so a count of 0 stays 0 instead of going to -1.
    blog.likeCount = Math.max(0, blog.likeCount - 1);
  }
}
