/*
 * Confirms the add-link dialog by closing it and handing the text typed into the given field to
 * the activity's presenter for a link check.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogPresenter;

final class ConfirmClickListener implements View.OnClickListener {

    private final WriteBlogActivity activity;
    private final Dialog dialog;
    private final EditText editText;

    private ConfirmClickListener(WriteBlogActivity activity, Dialog dialog, EditText editText) {
        this.activity = activity;
        this.dialog = dialog;
        this.editText = editText;
    }

    public static View.OnClickListener create(WriteBlogActivity activity, Dialog dialog, EditText editText) {
        return new ConfirmClickListener(activity, dialog, editText);
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the text is read. The cast throws ClassCastException if the
        // activity holds any other presenter type. The text is passed untrimmed and may be empty.
        dialog.dismiss();
        ((WriteBlogPresenter) activity.presenter).checkLink(editText.getText().toString());
    }
}
