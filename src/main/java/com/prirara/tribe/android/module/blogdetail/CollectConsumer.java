package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that answers each emitted value with the bound activity's toggleCollect.
 */
final class CollectConsumer implements Consumer {
  private final BlogDetailActivity activity;

  private CollectConsumer(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new CollectConsumer(activity);
  }

  /**
   * The emitted value is ignored. Every emission toggles once, so two emissions in a row cancel
   * out.
   */
  @Override public void accept(Object o) throws Exception {
    activity.toggleCollect();
  }
}
