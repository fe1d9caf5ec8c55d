/*
 * Opens the writing page's add-link dialog on each tap. It holds nothing but the activity
 * reference.
 */
package com.prirara.tribe.android.module.writeblog;

import android.view.View;

final class InsertClickListener implements View.OnClickListener {

    private final WriteBlogActivity activity;

    private InsertClickListener(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WriteBlogActivity activity) {
        return new InsertClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showAddLinkDialog();
    }
}
