package com.prirara.tribe.android.module.blogdetail;

import android.app.Dialog;
import android.view.View;

import com.prirara.tribe.android.dialog.ConfirmDialogContent;

/**
 * Confirm button listener that pairs the dialog with its content for the activity's handler.
 */
final class ConfirmClickListener implements View.OnClickListener {

    private final BlogDetailActivity activity;
    private final Dialog dialog;
    private final ConfirmDialogContent target;

    private ConfirmClickListener(BlogDetailActivity activity, Dialog dialog, ConfirmDialogContent target){
        this.activity = activity;
        this.dialog = dialog;
        this.target = target;
    }

    public static View.OnClickListener create(BlogDetailActivity activity, Dialog dialog, ConfirmDialogContent target){
        return new ConfirmClickListener(activity, dialog, target);
    }

    @Override
    public void onClick(View v) {
        // The handler receives the dialog, so it can close the dialog or leave it open.
        BlogDetailActivity.onConfirmClick(activity, dialog, target, v);
    }
}
