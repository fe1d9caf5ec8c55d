/*
 * Subscriber for BlogItemsPresenter.unlikeItem. It posts an UnLikeCommentEvent carrying the
 * comment, whose state UnlikeStateConsumer has already updated in doOnNext.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.util.EventBus;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

final class UnlikeEventConsumer implements Consumer {
    private final BlogCommentItem blog;

    private UnlikeEventConsumer(BlogCommentItem blog) {
        this.blog = blog;
    }

    public static Consumer create(BlogCommentItem blog) {
        return new UnlikeEventConsumer(blog);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast requires a retrofit Response; its contents are not read.
        Response result = (Response) o;

        EventBus.getBus().post(new UnLikeCommentEvent(blog.comment));
    }
}
