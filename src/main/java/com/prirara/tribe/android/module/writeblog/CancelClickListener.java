/*
 * Click handler that only dismisses the dialog it was created with, leaving the page open and any
 * entered text as it was.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new CancelClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
