package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that answers each emitted value with the bound activity's initData, which loads the
 * post.
 */
final class PostReloadConsumer implements Consumer {
  private final BlogDetailActivity activity;

  private PostReloadConsumer(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new PostReloadConsumer(activity);
  }

  @Override public void accept(Object o) throws Exception {
    // Every emission reloads the whole post through initData. The emitted value is ignored.
    activity.initData();
  }
}
