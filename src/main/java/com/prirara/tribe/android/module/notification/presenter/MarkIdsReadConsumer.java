/*
 * RxJava Consumer holding a presenter and the id list sent in a read request; each emission calls
 * markLoadedAsRead so those ids become read in the presenter's cached notifications.
 */
package com.prirara.tribe.android.module.notification.presenter;

import com.prirara.tribe.android.model.entity.ReadResponse;

import io.reactivex.functions.Consumer;

import java.util.List;

final class MarkIdsReadConsumer implements Consumer {

    private final NotificationPresenter presenter;
    private final List ids;

    private MarkIdsReadConsumer(NotificationPresenter presenter, List ids) {
        this.presenter = presenter;
        this.ids = ids;
    }

    public static Consumer create(NotificationPresenter presenter, List ids) {
        return new MarkIdsReadConsumer(presenter, ids);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast throws if the stream emits anything other than a ReadResponse.
        NotificationPresenter.markLoadedAsRead(presenter, ids, (ReadResponse) o);
    }
}
