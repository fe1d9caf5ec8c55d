/*
 * Narrower contract than BlogDetailView: only the new-comment, like-comment and unlike-comment
 * RxBus handlers plus notifyDataSetChanged. It has no per-position notifications, so
 * implementations refresh the whole list.
 */
package com.prirara.tribe.android.module.blogdetail.view2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.base.view.BaseView;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;

public interface BlogDetailEventView extends BaseView {

  @Subscribe
  void onNewCommentEvent(CommentCreatedEvent event);

  @Subscribe
  void onLikeCommentEvent(LikeCommentEvent event);

  @Subscribe
  void onUnLikeCommentEvent(UnLikeCommentEvent event);

  void notifyDataSetChanged();

}
