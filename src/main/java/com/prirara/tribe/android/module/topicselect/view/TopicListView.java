/*
 * Presenter contract for loading topics, implemented by TopicListPresenter.
 */
package com.prirara.tribe.android.module.topicselect.view;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface TopicListView extends BasePresenter {
  void loadTopics();
}
