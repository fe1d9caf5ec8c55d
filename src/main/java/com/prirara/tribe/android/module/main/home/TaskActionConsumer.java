/*
 * Adapts the task view's throttled clicks to the drawer listener: for each emission, whatever its
 * value, it calls openSettings on the listener stored by create.
 */
package com.prirara.tribe.android.module.main.home;

final class TaskActionConsumer implements io.reactivex.functions.Consumer {
  private final TopicDrawerAdapter.TopicDrawerListener listener;

  private TaskActionConsumer(TopicDrawerAdapter.TopicDrawerListener listener) {
    this.listener = listener;
  }

  public static io.reactivex.functions.Consumer create(
      TopicDrawerAdapter.TopicDrawerListener listener) {
    return new TaskActionConsumer(listener);
  }

  @Override public void accept(Object integer) throws Exception {
    listener.openSettings();
  }
}
