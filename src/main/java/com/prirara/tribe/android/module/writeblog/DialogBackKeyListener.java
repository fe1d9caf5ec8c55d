/*
 * Closes the writing page when the back key is released while a dialog has key focus.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    private final WriteBlogActivity activity;

    private DialogBackKeyListener(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnKeyListener create(WriteBlogActivity activity) {
        return new DialogBackKeyListener(activity);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the ACTION_UP half of a press acts, so one back press calls closePage once rather
        // than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.closePage();
        }
        // Returning false leaves the event unconsumed, so the dialog's own back handling still
        // runs.
        return false;
    }
}
