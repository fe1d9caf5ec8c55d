/*
 * RxJava Consumer subscribed at the end of markAllAsRead; it runs after the doOnNext update has
 * flagged the cache and forwards each response to onAllMarkedAsRead, which tells the view.
 */
package com.prirara.tribe.android.module.notification.presenter;

import io.reactivex.functions.Consumer;

final class ShowAllReadConsumer implements Consumer {

    private final NotificationPresenter presenter;

    private ShowAllReadConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(NotificationPresenter presenter) {
        return new ShowAllReadConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        NotificationPresenter.onAllMarkedAsRead(presenter, o);
    }
}
