/*
 * Turns a share click from the video player into onItemShare for the blog bound at click time.
 * This is the same callback the card's share button raises through ItemMoreConsumer.
 */
package com.prirara.tribe.android.module.feed.item;

import android.view.View;

import com.prirara.tribe.android.module.feed.item.FeedItem.FeedItemViewHolder;

final class VideoShareClickListener implements View.OnClickListener {

    private final FeedItemViewHolder viewHolder;

    private VideoShareClickListener(FeedItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(FeedItemViewHolder viewHolder) {
        return new VideoShareClickListener(viewHolder);
    }

    @Override
    public void onClick(View v) {
        viewHolder.listener.onItemShare(viewHolder.mItem);
    }
}
