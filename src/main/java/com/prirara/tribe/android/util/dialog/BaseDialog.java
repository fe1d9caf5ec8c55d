package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

/**
 * Base of the app's own dialogs: a dialog in the given theme (no title bar, see the Dialog_Base
 * styles) whose whole content is one inflated view.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Makes view the whole content of the dialog.
     */
    protected void setDialogView(View view) {
        // Subclasses pass the inflated root here. setContentView replaces any content set before,
        // so the dialog shows only this view.
        setContentView(view);
    }
}
