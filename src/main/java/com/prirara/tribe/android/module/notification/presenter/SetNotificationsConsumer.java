/*
 * RxJava Consumer used as the subscriber of loadNotifications; it casts each emission to
 * NotificationData and hands it to onNotificationsLoaded, which stores it in the presenter's cache
 * and then asks the view to show notifications.
 */
package com.prirara.tribe.android.module.notification.presenter;

import com.prirara.tribe.android.model.entity.NotificationData;

import io.reactivex.functions.Consumer;

final class SetNotificationsConsumer implements Consumer {

    private final NotificationPresenter presenter;

    private SetNotificationsConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(NotificationPresenter presenter) {
        return new SetNotificationsConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        NotificationPresenter.onNotificationsLoaded(presenter, (NotificationData) o);
    }
}
