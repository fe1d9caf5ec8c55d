package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.model.entity.BlogComment;

import io.reactivex.functions.Consumer;

/**
 * Adapts a comment row's like click to a Consumer; the comment bound at creation goes, with the
 * clicked value, to CommentAdapterItem.onReplyClick.
 */
final class LikeClickConsumer implements Consumer {

    private final CommentAdapterItem presenter;

    private final BlogComment listener;

    private LikeClickConsumer(CommentAdapterItem presenter, BlogComment listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static Consumer create(CommentAdapterItem presenter, BlogComment listener) {
        return new LikeClickConsumer(presenter, listener);
    }

    @Override
    public void accept(Object value) throws Exception {
        CommentAdapterItem.onReplyClick(presenter, listener, value);
    }
}
