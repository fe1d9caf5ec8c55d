/*
 * Adapts a throttled click stream to the ReplyHeaderAdapter.ReplyHeaderListener kept in the holder
 * field.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import io.reactivex.functions.Consumer;

/**
 * Consumer that passes a click to the given listener's onHeaderClick.
 */
final class CommentHeaderClickAction implements Consumer {

    private final ReplyHeaderAdapter.ReplyHeaderListener holder;

    private CommentHeaderClickAction(ReplyHeaderAdapter.ReplyHeaderListener holder) {
        this.holder = holder;
    }

    /**
     * Returns a raw Consumer so callers can pass it straight to subscribe. Each call wraps a new
     * instance around the given listener.
     */
    public static Consumer create(ReplyHeaderAdapter.ReplyHeaderListener holder) {
        return new CommentHeaderClickAction(holder);
    }

    @Override
    public void accept(Object ignore) throws Exception {
        holder.onHeaderClick();
    }
}
