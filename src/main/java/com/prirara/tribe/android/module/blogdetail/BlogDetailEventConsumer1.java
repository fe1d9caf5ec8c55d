package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that answers each emitted value with the bound activity's initData, which loads the
 * post.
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
    activity.initData();
  }
}
