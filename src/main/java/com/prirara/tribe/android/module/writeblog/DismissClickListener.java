/*
 * Closes the dialog and then the writing page, without touching the cached draft keys that the
 * save and discard listeners write.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private final WriteBlogActivity activity;
    private final Dialog dialog;

    private DismissClickListener(WriteBlogActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(WriteBlogActivity activity, Dialog dialog) {
        return new DismissClickListener(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before closePage, the same order the discard and save-draft
        // listeners use.
        dialog.dismiss();
        activity.closePage();
    }
}
