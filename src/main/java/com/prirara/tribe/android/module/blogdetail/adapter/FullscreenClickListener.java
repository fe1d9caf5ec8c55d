/*
 * Replaces the player's fullscreen button action. On click it asks the holder's video player to
 * open its fullscreen window with the row's context, passing true for both flag arguments of that
 * call.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.view.View;

final class FullscreenClickListener implements View.OnClickListener {
    private final VideoContentAdapter.VideoViewHolder holder;

    private FullscreenClickListener(VideoContentAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(VideoContentAdapter.VideoViewHolder holder) {
        return new FullscreenClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.binding.videoPlayer.startWindowFullscreen(holder.binding.getRoot().getContext(), true, true);
    }
}
