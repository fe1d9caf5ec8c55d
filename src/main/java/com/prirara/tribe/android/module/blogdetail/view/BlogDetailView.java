/*
 * Contract for a blog detail screen on top of BaseView. It covers refreshing like and collect
 * state, applying an updated Blog or Checkin, and insert, change and remove notifications for
 * single list positions. It also declares RxBus event handlers for blog updates, new comments,
 * comment like and unlike, and exit-app events.
 */
package com.prirara.tribe.android.module.blogdetail.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.ExitAppEvent;
import com.prirara.tribe.android.event.UpdateBlogEvent;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.base.view.BaseView;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;

public interface BlogDetailView extends BaseView {

  void refreshLikeState();

  void refreshCollectState();

  void onCommentUpdated(Blog blog, int position);

  void onBlogUpdated(Checkin comment);

  void notifyItemChanged(int position);

  void notifyItemInserted(int position);

  void notifyItemRemoved(int position);

  @Subscribe
  void onUpdateBlogEvent(UpdateBlogEvent event);

  @Subscribe
  void onOnNewCommentEvent(CommentCreatedEvent event);

  @Subscribe
  void onLikeCommentEvent(LikeCommentEvent event);

  @Subscribe
  void onOnHomeKeyPressedEvent(ExitAppEvent event);

  @Subscribe
  void onUnLikeCommentEvent(UnLikeCommentEvent event);

}
