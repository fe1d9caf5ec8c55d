/*
 * Turns a throttled click on a banner row into onItemDetail for the blog the text switcher is
 * currently showing. The index from getCurrentPos selects from the holder's bound BannerGroup. For
 * example, with blogs A, B, C and position 1, the listener receives B.
 */
package com.prirara.tribe.android.module.feed.item;

import com.prirara.tribe.android.module.feed.item.BannerItem.BannerViewHolder;

import io.reactivex.functions.Consumer;

final class BannerClickConsumer implements Consumer {

    private final BannerViewHolder viewHolder;
    private final BaseFeedItem.FeedItemListener listener;

    private BannerClickConsumer(BannerViewHolder viewHolder, BaseFeedItem.FeedItemListener listener) {
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    public static Consumer create(BannerViewHolder viewHolder, BaseFeedItem.FeedItemListener listener) {
        return new BannerClickConsumer(viewHolder, listener);
    }

    @Override
    public void accept(Object click) throws Exception {
        listener.onItemDetail(viewHolder.mItem.blogs.get(viewHolder.binding.textSwitcher.getCurrentPos()));
    }
}
