package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that passes each emitted value, with its bound activity, to
 * BlogDetailActivity.onChooseClickedCall.
 */
final class BlogDetailEventConsumer5 implements Consumer {
  private final BlogDetailActivity activity;

  private BlogDetailEventConsumer5(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new BlogDetailEventConsumer5(activity);
  }

  @Override public void accept(Object o) throws Exception {
    BlogDetailActivity.onChooseClickedCall(activity, o);
  }
}
