package com.prirara.tribe.android.ui.widget;

import android.view.View;

/**
 * Forwards every click on the view it is set on to the cover video's startPlayLogic.
 */
final class CoverVideoClickListener implements View.OnClickListener {
    private final SampleCoverVideo coverVideo;

    private CoverVideoClickListener(SampleCoverVideo coverVideo) {
        this.coverVideo = coverVideo;
    }

    public static View.OnClickListener create(SampleCoverVideo coverVideo) {
        return new CoverVideoClickListener(coverVideo);
    }

    @Override
    public void onClick(View v) {
        coverVideo.startPlayLogic();
    }
}
