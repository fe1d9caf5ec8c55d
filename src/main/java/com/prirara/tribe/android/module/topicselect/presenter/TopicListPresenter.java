/*
 * Presenter that requests topics from the API client and hands the returned list to the attached
 * TopicsLoadedView. The request goes through state tracking on the view and is bound to the
 * presenter's destroy event. The result is then delivered through TopicListConsumer.
 */
package com.prirara.tribe.android.module.topicselect.presenter;

import com.prirara.tribe.android.model.entity.TopicList;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.topicselect.view.TopicListView;
import com.prirara.tribe.android.module.topicselect.listview.TopicsLoadedView;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class TopicListPresenter extends BasePresenter<TopicsLoadedView>
    implements TopicListView {

  @Override
  public void loadTopics() {
    apiClient.getTopics()
        .compose(RxTransformers.withStateTracking(view))
        .compose(bindUntilDestroy())
        .subscribe(TopicListConsumer.create(this));
  }

  static void onTopicsLoaded(TopicListPresenter presenter, TopicList response) throws Exception {
    presenter.view.showTopics(response.topics);
  }
}
