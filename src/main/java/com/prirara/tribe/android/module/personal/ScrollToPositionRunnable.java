/*
 * Posted by setCommentCount to scroll the comment list so that the row at position sits at the
 * very top with offset 0, once the view runs its queued work.
 */
package com.prirara.tribe.android.module.personal;

final class ScrollToPositionRunnable implements Runnable {
  private final PersonalCommentFragment fragment;

  private final int position;

  private ScrollToPositionRunnable(PersonalCommentFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  public static Runnable create(PersonalCommentFragment fragment, int position) {
    return new ScrollToPositionRunnable(fragment, position);
  }

  @Override public void run() {
    fragment.layoutManager.scrollToPositionWithOffset(position, 0);
  }
}
