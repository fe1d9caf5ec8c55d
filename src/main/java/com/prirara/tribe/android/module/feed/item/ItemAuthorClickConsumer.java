/*
 * Forwards a throttled click to onUserClick with the id of the bound blog's author.
 * FeedItemViewHolder subscribes it to avatar clicks. It reads mItem at click time, so it follows
 * rebinding.
 */
package com.prirara.tribe.android.module.feed.item;

import com.prirara.tribe.android.module.feed.item.FeedItem.FeedItemViewHolder;

import io.reactivex.functions.Consumer;

final class ItemAuthorClickConsumer implements Consumer {

    private final FeedItemViewHolder viewHolder;

    private ItemAuthorClickConsumer(FeedItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static Consumer create(FeedItemViewHolder viewHolder) {
        return new ItemAuthorClickConsumer(viewHolder);
    }

    @Override
    public void accept(Object click) throws Exception {
        viewHolder.listener.onUserClick(viewHolder.mItem.author.id);
    }
}
