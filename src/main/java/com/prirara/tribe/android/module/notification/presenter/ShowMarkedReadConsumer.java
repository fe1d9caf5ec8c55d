/*
 * RxJava Consumer subscribed at the end of the single-id read request; it casts each emission to
 * ReadResponse and calls onMarkedAsRead, which tells the view after the cache update.
 */
package com.prirara.tribe.android.module.notification.presenter;

import com.prirara.tribe.android.model.entity.ReadResponse;

import io.reactivex.functions.Consumer;

final class ShowMarkedReadConsumer implements Consumer {

    private final NotificationPresenter presenter;

    private ShowMarkedReadConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(NotificationPresenter presenter) {
        return new ShowMarkedReadConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        NotificationPresenter.onMarkedAsRead(presenter, (ReadResponse) o);
    }
}
