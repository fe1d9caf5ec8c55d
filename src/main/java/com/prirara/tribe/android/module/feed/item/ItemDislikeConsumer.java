/*
 * Sends a throttled click to onItemDislike with the blog bound at click time. FeedItemViewHolder
 * subscribes it to the link label, so tapping the link raises this callback.
 */
package com.prirara.tribe.android.module.feed.item;

import com.prirara.tribe.android.module.feed.item.FeedItem.FeedItemViewHolder;

import io.reactivex.functions.Consumer;

final class ItemDislikeConsumer implements Consumer {

    private final FeedItemViewHolder viewHolder;

    private ItemDislikeConsumer(FeedItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static Consumer create(FeedItemViewHolder viewHolder) {
        return new ItemDislikeConsumer(viewHolder);
    }

    @Override
    public void accept(Object click) throws Exception {
        viewHolder.listener.onItemDislike(viewHolder.mItem);
    }
}
