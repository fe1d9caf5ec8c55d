package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that passes each emitted value, with the bound activity, to
 * BlogDetailActivity.onInitBlogCall.
 */
final class BlogDetailEventConsumer1 implements Consumer {
  private final BlogDetailActivity activity;

  private BlogDetailEventConsumer1(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new BlogDetailEventConsumer1(activity);
  }

  @Override public void accept(Object o) throws Exception {
    BlogDetailActivity.onInitBlogCall(activity, o);
  }
}
