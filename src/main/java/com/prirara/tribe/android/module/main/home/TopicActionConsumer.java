/*
 * Adapts the topic view's throttled clicks to the drawer listener: each emission, whatever value
 * it carries, causes one openTasks call on the listener held since create.
 */
package com.prirara.tribe.android.module.main.home;

final class TopicActionConsumer implements io.reactivex.functions.Consumer {
  private final TopicDrawerAdapter.TopicDrawerListener listener;

  private TopicActionConsumer(TopicDrawerAdapter.TopicDrawerListener listener) {
    this.listener = listener;
  }

  public static io.reactivex.functions.Consumer create(
      TopicDrawerAdapter.TopicDrawerListener listener) {
    return new TopicActionConsumer(listener);
  }

  @Override public void accept(Object integer) throws Exception {
    listener.openTasks();
  }
}
