/*
 * Click handler that cancels the dialog it was built with; unlike dismiss, Dialog.cancel also
 * fires any cancel listener set on that dialog before closing it.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private CancelClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog){
        return new CancelClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
