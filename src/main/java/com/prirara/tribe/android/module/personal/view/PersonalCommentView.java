/*
 * Contract for a screen listing a member's comments: a presenter can toggle a progress indicator
 * and set the total comment count, and three methods carrying the RxBus @Subscribe annotation
 * receive events for a newly created comment, a liked comment and an un-liked comment.
 */
package com.prirara.tribe.android.module.personal.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.base.view.BaseView;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;

public interface PersonalCommentView extends BaseView {

    /**
     * 显示进度提示
     */
    void showProgress();

    /**
     * 隐藏进度提示
     */
    void hideProgress();

    /**
     * 设置评论总数
     */
    void setCommentCount(int count);

    /**
     * 新评论
     */
    @Subscribe
    void onNewCommentEvent(CommentCreatedEvent event);

    /**
     * 喜欢评论
     */
    @Subscribe
    void onLikeCommentEvent(LikeCommentEvent event);

    /**
     * 取消喜欢评论
     */
    @Subscribe
    void onUnLikeCommentEvent(UnLikeCommentEvent event);

}
