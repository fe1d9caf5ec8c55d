package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.model.entity.BlogComment;

import io.reactivex.functions.Consumer;

/**
 * Adapts a comment row's photo click to a Consumer, so the click stream can be subscribed without
 * a lambda; the work is done by CommentAdapterItem.onItemClick.
 */
final class PhotoClickConsumer implements Consumer {

    private final CommentAdapterItem presenter;

    private final BlogComment listener;

    private PhotoClickConsumer(CommentAdapterItem presenter, BlogComment listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static Consumer create(CommentAdapterItem presenter, BlogComment listener) {
        return new PhotoClickConsumer(presenter, listener);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The comment bound at creation is passed, not looked up at click time, so it stays fixed
        // for this consumer.
        CommentAdapterItem.onItemClick(presenter, listener, value);
    }
}
