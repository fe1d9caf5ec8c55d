package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that answers each emitted value with the bound activity's toggleLikeWithTrack.
 */
final class PostLikeConsumer implements Consumer {
  private final BlogDetailActivity activity;

  private PostLikeConsumer(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new PostLikeConsumer(activity);
  }

  @Override public void accept(Object o) throws Exception {
    // The fixed string passed for tracking marks this bottom-of-post like apart from likes made
    // elsewhere.
    activity.toggleLikeWithTrack("LIKE_CLICKED_IN_POST_BOTTOM");
  }
}
