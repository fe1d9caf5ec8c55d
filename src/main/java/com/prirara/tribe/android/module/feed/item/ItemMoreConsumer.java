/*
 * Sends a share-button click to onItemShare with the blog bound at click time.
 * VideoShareClickListener raises the same callback from the video player.
 */
package com.prirara.tribe.android.module.feed.item;

import com.prirara.tribe.android.module.feed.item.FeedItem.FeedItemViewHolder;

import io.reactivex.functions.Consumer;

final class ItemMoreConsumer implements Consumer {

    private final FeedItemViewHolder viewHolder;

    private ItemMoreConsumer(FeedItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static Consumer create(FeedItemViewHolder viewHolder) {
        return new ItemMoreConsumer(viewHolder);
    }

    @Override
    public void accept(Object click) throws Exception {
        viewHolder.listener.onItemShare(viewHolder.mItem);
    }
}
