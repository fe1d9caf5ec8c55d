/*
 * Adapts a throttled click stream to TopicDrawerListener: each emitted value is ignored, and
 * openSearch is called on the listener stored by create.
 */
package com.prirara.tribe.android.module.main.home;

final class FeedActionConsumer implements io.reactivex.functions.Consumer {
  private final TopicDrawerAdapter.TopicDrawerListener listener;

  private FeedActionConsumer(TopicDrawerAdapter.TopicDrawerListener listener) {
    this.listener = listener;
  }

  public static io.reactivex.functions.Consumer create(TopicDrawerAdapter.TopicDrawerListener listener) {
    return new FeedActionConsumer(listener);
  }

  @Override public void accept(Object integer) throws Exception {
    listener.openSearch();
  }
}
