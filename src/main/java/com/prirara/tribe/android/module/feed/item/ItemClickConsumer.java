/*
 * Reports a click on the whole feed card as onItemClick. It passes the holder's layout position,
 * read at click time, together with the blog currently bound to the holder.
 */
package com.prirara.tribe.android.module.feed.item;

import com.prirara.tribe.android.module.feed.item.FeedItem.FeedItemViewHolder;

import io.reactivex.functions.Consumer;

final class ItemClickConsumer implements Consumer {

    private final FeedItemViewHolder viewHolder;

    private ItemClickConsumer(FeedItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static Consumer create(FeedItemViewHolder viewHolder) {
        return new ItemClickConsumer(viewHolder);
    }

    @Override
    public void accept(Object click) throws Exception {
        viewHolder.listener.onItemClick(viewHolder.getLayoutPosition(), viewHolder.mItem);
    }
}
