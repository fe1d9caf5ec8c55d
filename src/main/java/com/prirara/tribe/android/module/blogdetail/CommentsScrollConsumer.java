package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that answers each emitted value with the bound activity's scrollToPosition, which
 * jumps to the comments.
 */
final class CommentsScrollConsumer implements Consumer {
  private final BlogDetailActivity activity;

  private CommentsScrollConsumer(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new CommentsScrollConsumer(activity);
  }

  @Override public void accept(Object o) throws Exception {
    // 3 is a fixed adapter position. Adding or removing rows before the comments changes where
    // this scroll lands.
    activity.scrollToPosition(3);
  }
}
