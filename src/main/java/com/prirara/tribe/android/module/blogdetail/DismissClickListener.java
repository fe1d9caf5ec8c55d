/*
 * Click handler that dismisses the dialog it was built with; dismiss closes it without firing the
 * dialog's cancel listener, which the cancel call in CancelClickListener would fire.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private DismissClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog){
        return new DismissClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
