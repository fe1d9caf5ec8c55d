/*
 * On dismissal of any dialog it is attached to, calls showPushPermissionDialog;
 * WelcomeDialogConsumer attaches it so the push-permission dialog follows the welcome dialog.
 */
package com.prirara.tribe.android.module.main;

import android.content.DialogInterface;

final class MainDismissListener implements DialogInterface.OnDismissListener {
    private final MainActivity activity;

    private MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(MainActivity activity) {
        return new MainDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dlg) {
        activity.showPushPermissionDialog();
    }
}
