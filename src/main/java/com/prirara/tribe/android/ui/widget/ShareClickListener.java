/*
 * Forwards share-button clicks, with the clicked view, to the player's onShareClickListener as it
 * is at click time; nothing happens when none is set.
 */
package com.prirara.tribe.android.ui.widget;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    private final SampleCoverVideo video;

    private ShareClickListener(SampleCoverVideo video) {
        this.video = video;
    }

    public static View.OnClickListener create(SampleCoverVideo video) {
        return new ShareClickListener(video);
    }

    @Override
    public void onClick(View v) {
        if (video.onShareClickListener != null) {
            video.onShareClickListener.onClick(v);
        }
    }
}
