/*
 * Turns each swipe-refresh emission into PersonalCommentFragment.refreshComments, which reloads
 * the wall without the first-load flag; the emitted value is ignored.
 */
package com.prirara.tribe.android.module.personal;

import io.reactivex.functions.Consumer;

final class RefreshCommentsConsumer implements Consumer {
  private final PersonalCommentFragment fragment;

  private RefreshCommentsConsumer(PersonalCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(PersonalCommentFragment fragment) {
    return new RefreshCommentsConsumer(fragment);
  }

  @Override public void accept(Object o) throws Exception {
    fragment.refreshComments();
  }
}
