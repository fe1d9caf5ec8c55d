/*
 * Starts publishing on each tap by calling the page's publish method. It does no check of its own,
 * so repeated taps call publish repeatedly.
 */
package com.prirara.tribe.android.module.writeblog;

import android.view.View;

final class PublishClickListener implements View.OnClickListener {

    private final WriteBlogActivity activity;

    private PublishClickListener (WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WriteBlogActivity activity) {
        return new PublishClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.publish();
    }
}
