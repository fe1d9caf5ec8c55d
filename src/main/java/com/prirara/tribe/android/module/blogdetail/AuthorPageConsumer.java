package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that answers each emitted value with the bound activity's showSuccess, which opens
 * the author's page.
 */
final class AuthorPageConsumer implements Consumer {
  private final BlogDetailActivity activity;

  private AuthorPageConsumer(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new AuthorPageConsumer(activity);
  }

  /**
   * The emitted value is ignored. Every emission calls showSuccess with the same fixed string.
   */
  @Override public void accept(Object o) throws Exception {
    activity.showSuccess("AUTHOR_PROFILE_CLICKED_UPPER");
  }
}
