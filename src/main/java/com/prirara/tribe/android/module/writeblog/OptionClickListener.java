/*
 * Closes the dialog it was created with when an option view is tapped.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Dialog;
import android.view.View;

final class OptionClickListener implements View.OnClickListener {

    private final WriteBlogActivity activity;
    private final String text;
    private final Dialog dialog;

    private OptionClickListener(WriteBlogActivity activity, String text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(WriteBlogActivity activity, String text, Dialog dialog) {
        return new OptionClickListener(activity, text, dialog);
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is acted on and the page stays open, unlike the dismiss listener, which
        // also closes the page.
        dialog.dismiss();
    }
}
