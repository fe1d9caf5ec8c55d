/*
 * doOnNext step of BlogItemsPresenter.likeItem. It sets the comment's liked flag and adds one to
 * its count before LikeSuccessConsumer shows the reward and posts the event.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

import io.reactivex.functions.Consumer;

final class MarkLikedConsumer implements Consumer {
    private final BlogCommentItem blog;

    private MarkLikedConsumer(BlogCommentItem blog) {
        this.blog = blog;
    }

    public static Consumer create(BlogCommentItem blog) {
        return new MarkLikedConsumer(blog);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast requires a Checkin; its contents are not read.
        Checkin result = (Checkin) o;

        blog.comment.liked = true;
        blog.comment.likeCount++;
    }
}
