package com.prirara.tribe.android.module.writeblog;

import android.view.View;

/**
 * Closes the given KeywordEditActivity when the view is clicked.
 * Routes the back button click of a WriteBlogActivity to its Back handling.
 */
final class BackClickListener implements View.OnClickListener {
    private final KeywordEditActivity activity;

    private final WriteBlogActivity writeBlogActivity;

    private BackClickListener(KeywordEditActivity activity) {
        this.activity = activity;
        this.writeBlogActivity = null;
    }

    private BackClickListener(WriteBlogActivity activity) {
        this.activity = null;
        this.writeBlogActivity = activity;
    }

    /**
     * Instances are made only here; the constructor is private.
     */
    public static View.OnClickListener create(KeywordEditActivity activity) {
        return new BackClickListener(activity);
    }

    public static View.OnClickListener create(WriteBlogActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        if (writeBlogActivity != null) {
            writeBlogActivity.onBackPressed();
            return;
        }
        activity.closePage();
    }
}
