/*
 * Turns throttled click events on a topic row into calls to TopicViewHolder.onItemClick. It holds
 * the row's holder and the listener that the click is reported to; the clicked view object is
 * passed along but not used.
 */
package com.prirara.tribe.android.module.topicselect.adapter;

import io.reactivex.functions.Consumer;

final class TopicClickConsumer implements Consumer {
  private final TopicAdapter.TopicViewHolder holder;
  private final TopicAdapter.TopicClickListener listener;

  private TopicClickConsumer(TopicAdapter.TopicViewHolder holder,
      TopicAdapter.TopicClickListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  public static Consumer create(TopicAdapter.TopicViewHolder holder,
      TopicAdapter.TopicClickListener listener) {
    return new TopicClickConsumer(holder, listener);
  }

  @Override public void accept(Object view) throws Exception {
    TopicAdapter.TopicViewHolder.onItemClick(holder, listener, view);
  }
}
