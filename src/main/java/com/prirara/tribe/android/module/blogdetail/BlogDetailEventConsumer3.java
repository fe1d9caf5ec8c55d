package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that answers each emitted value with the bound activity's showSuccess, which opens
 * the author's page.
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
    activity.showSuccess("AUTHOR_PROFILE_CLICKED_UPPER");
  }
}
