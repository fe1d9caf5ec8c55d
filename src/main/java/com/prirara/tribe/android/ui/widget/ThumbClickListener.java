/*
 * Starts playback of its SampleCoverVideo through startPlayLogic when the cover thumbnail is
 * tapped.
 */
package com.prirara.tribe.android.ui.widget;

import android.view.View;

final class ThumbClickListener implements View.OnClickListener {

    private final SampleCoverVideo video;

    private ThumbClickListener(SampleCoverVideo video) {
        this.video = video;
    }

    public static View.OnClickListener create(SampleCoverVideo video) {
        return new ThumbClickListener(video);
    }

    @Override
    public void onClick(View v) {
        video.startPlayLogic();
    }
}
