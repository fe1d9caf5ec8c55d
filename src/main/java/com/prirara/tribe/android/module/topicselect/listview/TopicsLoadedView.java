/*
 * View contract that receives the list of loaded topics so it can display them.
 */
package com.prirara.tribe.android.module.topicselect.listview;

import com.prirara.tribe.android.model.entity.ItemModel;
import com.prirara.tribe.android.module.base.view.BaseView;

import java.util.List;

public interface TopicsLoadedView extends BaseView {
  void showTopics(List<ItemModel> topics);
}
