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
   * Position is the adapter index of the item to replace with the check-in.
   */
  void showItem(Checkin checkin, int position);

  /**
   * count is the new like total shown for the item at that position.
   */
  void updateLikeState(boolean isLiked, int position, int count);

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
