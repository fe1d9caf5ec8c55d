/*
 * Forwards a drawer topic row's throttled click to the listener's openTopicItem, passing the
 * ItemModel held in the holder's mItem at the moment of the click. Reading it then, rather than
 * when the holder was built, keeps the call in step with whatever topic the reused row currently
 * shows.
 */
package com.prirara.tribe.android.module.main.home;

import com.prirara.tribe.android.model.entity.ItemModel;

final class TopicClickConsumer implements io.reactivex.functions.Consumer {
  private final TopicDrawerAdapter.TopicDrawerHolder holder;

  private final TopicDrawerAdapter.TopicDrawerListener listener;

  private TopicClickConsumer(TopicDrawerAdapter.TopicDrawerHolder holder,
      TopicDrawerAdapter.TopicDrawerListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  public static io.reactivex.functions.Consumer create(
      TopicDrawerAdapter.TopicDrawerHolder holder,
      TopicDrawerAdapter.TopicDrawerListener listener) {
    return new TopicClickConsumer(holder, listener);
  }

  @Override public void accept(Object aVoid) throws Exception {
    listener.openTopicItem((ItemModel) holder.mItem);
  }
}
