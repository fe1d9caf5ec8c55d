/*
 * Posted by showProgress so that the swipe layout's refreshing indicator is turned on from the
 * view's message queue.
 */
package com.prirara.tribe.android.module.personal;

final class ShowRefreshRunnable implements Runnable {
  private final PersonalCommentFragment fragment;

  private ShowRefreshRunnable(PersonalCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PersonalCommentFragment fragment) {
    return new ShowRefreshRunnable(fragment);
  }

  @Override public void run() {
    fragment.startRefreshing();
  }
}
