package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that answers each emitted value with the bound activity's showParentComment, which
 * opens the comment writer.
 */
final class BlogDetailEventConsumer7 implements Consumer {
  private final BlogDetailActivity activity;

  private BlogDetailEventConsumer7(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new BlogDetailEventConsumer7(activity);
  }

  @Override public void accept(Object o) throws Exception {
    activity.showParentComment(null);
  }
}
