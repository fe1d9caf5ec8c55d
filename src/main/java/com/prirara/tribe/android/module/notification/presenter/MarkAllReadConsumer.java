/*
 * RxJava Consumer that holds a presenter and forwards each emitted response to
 * markAllLoadedAsRead, which flags every cached notification read; the presenter attaches it with
 * doOnNext before subscribing.
 */
package com.prirara.tribe.android.module.notification.presenter;

import io.reactivex.functions.Consumer;

final class MarkAllReadConsumer implements Consumer {

    private final NotificationPresenter presenter;

    private MarkAllReadConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(NotificationPresenter presenter) {
        return new MarkAllReadConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        NotificationPresenter.markAllLoadedAsRead(presenter, o);
    }
}
