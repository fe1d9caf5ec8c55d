/*
 * doOnNext step of PostDetailPresenter.likeItem. It marks one comment as liked and raises its like
 * count by one before the subscriber consumer runs.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

import io.reactivex.functions.Consumer;

final class LikeCommentStateConsumer implements Consumer {
    private final BlogCommentItem blog;

    private LikeCommentStateConsumer(BlogCommentItem blog) {
        this.blog = blog;
    }

    public static Consumer create(BlogCommentItem blog) {
        return new LikeCommentStateConsumer(blog);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast requires the emitted value to be a Checkin; its contents are not read here.
        Checkin result = (Checkin) o;

        blog.comment.liked = true;
        blog.comment.likeCount++;
    }
}
