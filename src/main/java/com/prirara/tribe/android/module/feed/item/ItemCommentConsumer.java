/*
 * Sends a comment-button click to onItemComment with the blog bound to the holder when the click
 * arrives. Unlike item clicks and likes, no position is passed.
 */
package com.prirara.tribe.android.module.feed.item;

import com.prirara.tribe.android.module.feed.item.FeedItem.FeedItemViewHolder;

import io.reactivex.functions.Consumer;

final class ItemCommentConsumer implements Consumer {

    private final FeedItemViewHolder viewHolder;

    private ItemCommentConsumer(FeedItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static Consumer create(FeedItemViewHolder viewHolder) {
        return new ItemCommentConsumer(viewHolder);
    }

    @Override
    public void accept(Object click) throws Exception {
        viewHolder.listener.onItemComment(viewHolder.mItem);
    }
}
