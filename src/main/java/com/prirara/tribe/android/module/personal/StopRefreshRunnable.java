/*
 * Posted by hideProgress so that the swipe layout's refreshing indicator is turned off from the
 * view's message queue.
 */
package com.prirara.tribe.android.module.personal;

final class StopRefreshRunnable implements Runnable {
  private final PersonalCommentFragment fragment;

  private StopRefreshRunnable(PersonalCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PersonalCommentFragment fragment) {
    return new StopRefreshRunnable(fragment);
  }

  @Override public void run() {
    fragment.stopRefreshing();
  }
}
