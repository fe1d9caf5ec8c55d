/*
 * Adapts the search view's throttled clicks to the drawer listener: each emission, whatever its
 * value, leads to one call to openTopic on the listener given to create.
 */
package com.prirara.tribe.android.module.main.home;

final class SearchActionConsumer implements io.reactivex.functions.Consumer {
  private final TopicDrawerAdapter.TopicDrawerListener listener;

  private SearchActionConsumer(TopicDrawerAdapter.TopicDrawerListener listener) {
    this.listener = listener;
  }

  public static io.reactivex.functions.Consumer create(
      TopicDrawerAdapter.TopicDrawerListener listener) {
    return new SearchActionConsumer(listener);
  }

  @Override public void accept(Object integer) throws Exception {
    listener.openTopic();
  }
}
