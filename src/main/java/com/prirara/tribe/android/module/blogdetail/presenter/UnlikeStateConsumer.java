/*
 * doOnNext step of BlogItemsPresenter.unlikeItem. It clears the comment's liked flag and lowers
 * its like count before the event is posted.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

final class UnlikeStateConsumer implements Consumer {
    private final BlogCommentItem blog;

    private UnlikeStateConsumer(BlogCommentItem blog) {
        this.blog = blog;
    }

    public static Consumer create(BlogCommentItem blog) {
        return new UnlikeStateConsumer(blog);
    }

    @Override
    public void accept(Object o) throws Exception {
        Response result = (Response) o;

        blog.comment.liked = false;
        // The count has a floor of zero: 3 becomes 2, and 0 stays 0.
        blog.comment.likeCount = Math.max(blog.comment.likeCount - 1, 0);
    }
}
