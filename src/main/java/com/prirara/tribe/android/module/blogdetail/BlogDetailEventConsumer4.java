package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that passes each emitted value, with its bound activity, to
 * BlogDetailActivity.onFireClickedCall.
 */
final class BlogDetailEventConsumer4 implements Consumer {
  private final BlogDetailActivity activity;

  private BlogDetailEventConsumer4(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new BlogDetailEventConsumer4(activity);
  }

  @Override public void accept(Object o) throws Exception {
    BlogDetailActivity.onFireClickedCall(activity, o);
  }
}
