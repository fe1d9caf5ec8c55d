package com.prirara.tribe.android.module.writeblog;

import android.view.View;

/**
 * Routes the back button click to WriteBlogActivity.onBackClick along with the clicked view.
 */
final class BackClickListener implements View.OnClickListener {

    private final WriteBlogActivity activity;

    private BackClickListener(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WriteBlogActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        WriteBlogActivity.onBackClick(activity, v);
    }
}
