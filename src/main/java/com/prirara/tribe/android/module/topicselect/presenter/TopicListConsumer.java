/*
 * Bridges the topics request stream to TopicListPresenter.onTopicsLoaded, holding the presenter
 * that receives each response.
 */
package com.prirara.tribe.android.module.topicselect.presenter;

import com.prirara.tribe.android.model.entity.TopicList;

import io.reactivex.functions.Consumer;

final class TopicListConsumer implements Consumer {
  private final TopicListPresenter presenter;

  private TopicListConsumer(TopicListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(TopicListPresenter presenter) {
    return new TopicListConsumer(presenter);
  }

  @Override public void accept(Object response) throws Exception {
    // The cast assumes the stream emits TopicList objects; any other type throws
    // ClassCastException inside the subscriber.
    TopicListPresenter.onTopicsLoaded(presenter, (TopicList) response);
  }
}
