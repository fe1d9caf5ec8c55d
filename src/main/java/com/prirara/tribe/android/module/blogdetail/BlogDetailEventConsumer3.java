package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that passes each emitted value, with its bound activity, to
 * BlogDetailActivity.onAuthorClickedCall.
 */
final class BlogDetailEventConsumer3 implements Consumer {
  private final BlogDetailActivity activity;

  private BlogDetailEventConsumer3(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new BlogDetailEventConsumer3(activity);
  }

  @Override public void accept(Object o) throws Exception {
    BlogDetailActivity.onAuthorClickedCall(activity, o);
  }
}
