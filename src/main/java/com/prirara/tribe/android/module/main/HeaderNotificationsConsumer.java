/*
 * Ignores the emitted value and calls openNotifications(true) on the activity held since creation;
 * NotificationsConsumer makes the same call with false, which is the only difference between them.
 */
package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Opens the notifications from the bound activity's header.
 */
final class HeaderNotificationsConsumer implements Consumer {
    private final MainActivity activity;

    private HeaderNotificationsConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new HeaderNotificationsConsumer(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.openNotifications(true);
    }
}
