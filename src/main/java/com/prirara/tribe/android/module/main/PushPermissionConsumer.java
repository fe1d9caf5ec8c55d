/*
 * Ignores the emitted value and calls showPushPermissionDialog on the stored activity, the same
 * call MainDismissListener makes when a dialog is dismissed.
 */
package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Asks the bound activity to show its push-permission dialog.
 */
final class PushPermissionConsumer implements Consumer {
    private final MainActivity activity;

    private PushPermissionConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new PushPermissionConsumer(activity);
    }

    @Override
    public void accept(Object it) throws Exception {
        activity.showPushPermissionDialog();
    }
}
