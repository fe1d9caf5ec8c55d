package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

import io.reactivex.functions.Consumer;

/**
 * Adapts a share click to a Consumer. Unlike its siblings it holds a BlogCommentItem, not a
 * BlogComment, and passes it to CommentAdapterItem.onLikeClick.
 */
final class ShareClickConsumer implements Consumer {

    private final CommentAdapterItem presenter;

    private final BlogCommentItem listener;

    private ShareClickConsumer(CommentAdapterItem presenter, BlogCommentItem listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static Consumer create(CommentAdapterItem presenter, BlogCommentItem listener) {
        return new ShareClickConsumer(presenter, listener);
    }

    @Override
    public void accept(Object value) throws Exception {
        CommentAdapterItem.onLikeClick(presenter, listener, value);
    }
}
