/*
 * Handles the video player's fullscreen button by calling startWindowFullscreen on the holder's
 * player, with the card root's context and both flags true. It keeps a reference to the view
 * holder and reads the player from the holder's binding on each click.
 */
package com.prirara.tribe.android.module.feed.item;

import android.view.View;

import com.prirara.tribe.android.module.feed.item.FeedItem.FeedItemViewHolder;

final class VideoFullscreenClickListener implements View.OnClickListener {

    private final FeedItemViewHolder viewHolder;

    private VideoFullscreenClickListener(FeedItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(FeedItemViewHolder viewHolder) {
        return new VideoFullscreenClickListener(viewHolder);
    }

    @Override
    public void onClick(View v) {
        viewHolder.binding.videoPlayer.startWindowFullscreen(viewHolder.binding.getRoot().getContext(), true, true);
    }
}
