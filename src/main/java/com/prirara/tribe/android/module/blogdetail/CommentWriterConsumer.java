package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that answers each emitted value with the bound activity's showParentComment, which
 * opens the comment writer.
 */
final class CommentWriterConsumer implements Consumer {
  private final BlogDetailActivity activity;

  private CommentWriterConsumer(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new CommentWriterConsumer(activity);
  }

  /**
   * Passes null for the parent, unlike the comment rows' handlers, which pass the comment being
   * replied to.
   */
  @Override public void accept(Object o) throws Exception {
    activity.showParentComment(null);
  }
}
