/*
 * Serves as the video player's share listener. A share click calls showEmpty on the post screen
 * callback and ignores the clicked view.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.view.View;

import com.prirara.tribe.android.module.blogdetail.BlogDetailView;

final class ShareClickListener implements View.OnClickListener {
    private final BlogDetailView listener;

    private ShareClickListener(BlogDetailView listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(BlogDetailView listener) {
        return new ShareClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        listener.showEmpty();
    }
}
