/*
 * Forwards a throttled click to onUserClick with the bound blog's author id, the same call
 * ItemAuthorClickConsumer makes. FeedItemViewHolder subscribes it to nickname clicks.
 */
package com.prirara.tribe.android.module.feed.item;

import com.prirara.tribe.android.module.feed.item.FeedItem.FeedItemViewHolder;

import io.reactivex.functions.Consumer;

final class ItemAvatarClickConsumer implements Consumer {

    private final FeedItemViewHolder viewHolder;

    private ItemAvatarClickConsumer(FeedItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static Consumer create(FeedItemViewHolder viewHolder) {
        return new ItemAvatarClickConsumer(viewHolder);
    }

    @Override
    public void accept(Object click) throws Exception {
        viewHolder.listener.onUserClick(viewHolder.mItem.author.id);
    }
}
