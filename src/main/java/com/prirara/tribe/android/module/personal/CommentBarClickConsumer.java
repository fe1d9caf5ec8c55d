/*
 * Handles throttled taps on the comment bar of PersonalCommentFragment by opening an empty
 * new-comment dialog and then recording an analytics event; the emitted click value is ignored.
 */
package com.prirara.tribe.android.module.personal;

import com.prirara.tribe.android.util.Analytics;

import io.reactivex.functions.Consumer;

final class CommentBarClickConsumer implements Consumer {
  private final PersonalCommentFragment fragment;

  private CommentBarClickConsumer(PersonalCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(PersonalCommentFragment fragment) {
    return new CommentBarClickConsumer(fragment);
  }

  @Override public void accept(Object o) throws Exception {
    fragment.showNewCommentDialog();
    Analytics.trackEvent("COMMENT_BAR_CLICKED");
  }
}
