package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.model.entity.BlogComment;

import io.reactivex.functions.Consumer;

/**
 * Adapts a comment row's delete click to a Consumer; the comment bound at creation goes, with the
 * clicked value, to CommentAdapterItem.onAvatarClick.
 */
final class DeleteClickConsumer implements Consumer {

    private final CommentAdapterItem presenter;

    private final BlogComment listener;

    private DeleteClickConsumer(CommentAdapterItem presenter, BlogComment listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static Consumer create(CommentAdapterItem presenter, BlogComment listener) {
        return new DeleteClickConsumer(presenter, listener);
    }

    @Override
    public void accept(Object value) throws Exception {
        CommentAdapterItem.onAvatarClick(presenter, listener, value);
    }
}
