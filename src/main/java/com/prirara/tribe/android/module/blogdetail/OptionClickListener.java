package com.prirara.tribe.android.module.blogdetail;

import android.app.Dialog;
import android.view.View;

import com.prirara.tribe.android.dialog.OptionDialogContent;

/**
 * Handles a click on one option in an option dialog; the id array maps the clicked view to an
 * option.
 */
final class OptionClickListener implements View.OnClickListener {

    private final BlogDetailActivity activity;
    private final Dialog dialog;
    /**
     * The array reference is kept as it was given, so any later change to it is seen when the
     * click happens.
     */
    private final int[] ids;
    private final OptionDialogContent target;

    private OptionClickListener(BlogDetailActivity activity, Dialog dialog, int[] ids, OptionDialogContent target){
        this.activity = activity;
        this.dialog = dialog;
        this.ids = ids;
        this.target = target;
    }

    public static View.OnClickListener create(BlogDetailActivity activity, Dialog dialog, int[] ids, OptionDialogContent target){
        return new OptionClickListener(activity, dialog, ids, target);
    }

    @Override
    public void onClick(View v) {
        // Passes the dialog, ids, content and clicked view to the handler, which decides the
        // action.
        BlogDetailActivity.onOptionClick(activity, dialog, ids, target, v);
    }
}
