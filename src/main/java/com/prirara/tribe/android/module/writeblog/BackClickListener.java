package com.prirara.tribe.android.module.writeblog;

import android.view.View;

/**
 * Closes the given KeywordEditActivity when the view is clicked.
 */
final class BackClickListener implements View.OnClickListener {
    private final KeywordEditActivity activity;

    private BackClickListener(KeywordEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Instances are made only here; the constructor is private.
     */
    public static View.OnClickListener create(KeywordEditActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.closePage(v);
    }
}
