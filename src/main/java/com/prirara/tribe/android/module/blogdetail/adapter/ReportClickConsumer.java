package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.model.entity.BlogComment;

import io.reactivex.functions.Consumer;

/**
 * Adapts a comment row's report click to a Consumer; the comment bound at creation goes, with the
 * clicked value, to CommentAdapterItem.onNameClick.
 */
final class ReportClickConsumer implements Consumer {

    private final CommentAdapterItem presenter;

    private final BlogComment listener;

    private ReportClickConsumer(CommentAdapterItem presenter, BlogComment listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static Consumer create(CommentAdapterItem presenter, BlogComment listener) {
        return new ReportClickConsumer(presenter, listener);
    }

    @Override
    public void accept(Object value) throws Exception {
        CommentAdapterItem.onNameClick(presenter, listener, value);
    }
}
