/*
 * Discards a saved draft by removing the cached blog body and title, then closes the dialog and
 * leaves the page.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Dialog;
import android.view.View;

import com.prirara.tribe.android.MagicTribeApplication;

final class DiscardClickListener implements View.OnClickListener {

    private final WriteBlogActivity activity;
    private final Dialog dialog;

    private DiscardClickListener(WriteBlogActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(WriteBlogActivity activity, Dialog dialog) {
        return new DiscardClickListener(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        // Removes the same two keys that SaveDraftClickListener stores. The chained call relies on
        // remove returning the cache object.
        MagicTribeApplication.getCache().remove("blog").remove("blog_title");
        dialog.dismiss();
        activity.closePage();
    }
}
