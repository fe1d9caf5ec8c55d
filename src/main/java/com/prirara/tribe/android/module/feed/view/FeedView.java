package com.prirara.tribe.android.module.feed.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.event.DoubleTapEvent;
import com.prirara.tribe.android.event.LikeEvent;
import com.prirara.tribe.android.event.UnLikeEvent;
import com.prirara.tribe.android.event.UpdateBlogEvent;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface FeedView extends BaseView {

  void showProgress();

  void hideProgress();

  void showEmptyState();

  /**
   * The like of the item at that adapter position went through; checkin holds the reward.
   */
  void onLiked(Checkin checkin, int position);

  /**
   * A page arrived: a first page replaces the list, a later one inserted count items at position.
   */
  void onItemsLoaded(boolean isFirst, int position, int count);

  void notifyItemChanged(int position);

  @Subscribe
  void onDoubleTapMainViewEvent(DoubleTapEvent event);

  @Subscribe
  void onLikeEvent(LikeEvent event);

  @Subscribe
  void onUnLikeBlogEvent(UnLikeEvent event);

  @Subscribe
  void onUpdateBlogEvent(UpdateBlogEvent event);
}
