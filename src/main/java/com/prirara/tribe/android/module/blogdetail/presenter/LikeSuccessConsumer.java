/*
 * Subscriber for BlogItemsPresenter.likeItem. It shows the reward dialog built from the returned
 * Checkin and posts a LikeCommentEvent for the comment on the app event bus.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.util.EventBus;

import io.reactivex.functions.Consumer;

final class LikeSuccessConsumer implements Consumer {
    private final BlogItemsPresenter presenter;
    private final BlogCommentItem blog;

    private LikeSuccessConsumer(BlogItemsPresenter presenter, BlogCommentItem blog) {
        this.presenter = presenter;
        this.blog = blog;
    }

    public static Consumer create(BlogItemsPresenter presenter, BlogCommentItem blog) {
        return new LikeSuccessConsumer(presenter, blog);
    }

    @Override
    public void accept(Object o) throws Exception {
        Checkin result = (Checkin) o;

        presenter.view.showRewardDialog(result);
        // MarkLikedConsumer has already set liked and raised the count in doOnNext, so the posted
        // event carries the updated comment.
        EventBus.getBus().post(new LikeCommentEvent(blog.comment));
    }
}
