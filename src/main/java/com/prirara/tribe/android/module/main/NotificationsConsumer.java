package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Opens the notifications from the bound activity, not from its header.
 */
final class NotificationsConsumer implements Consumer {
    private final MainActivity activity;

    private NotificationsConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new NotificationsConsumer(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        // false marks the opening as not from the header. The emitted value is ignored.
        activity.openNotifications(false);
    }
}
