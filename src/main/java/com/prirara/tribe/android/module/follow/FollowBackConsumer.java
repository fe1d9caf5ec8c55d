/*
 * Ignores the emitted click value and calls onBackPressed on the activity it holds, so each
 * throttled back-button click acts like the back key.
 */
package com.prirara.tribe.android.module.follow;

import io.reactivex.functions.Consumer;

final class FollowBackConsumer implements Consumer<Object> {

  private final FollowActivity activity;

  private FollowBackConsumer(FollowActivity activity) {
    this.activity = activity;
  }

  public static Consumer<Object> create(FollowActivity activity) {
    return new FollowBackConsumer(activity);
  }

  @Override public void accept(Object aVoid) throws Exception {
    activity.onBackPressed();
  }

}
