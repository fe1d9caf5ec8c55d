/*
 * Presenter that fetches notifications through apiClient, caches them in the notifications field,
 * and marks them read both on the server and in that cache. Each request is an RxJava chain: a
 * doOnNext consumer updates the cache first, a progress or state-tracking transformer and a
 * destroy-bound lifecycle wrap the stream, and a subscribe consumer then notifies the view. The
 * package's Consumer classes only forward to the static helpers here, passing the presenter in.
 * Marking and hasUnread read the cache, so they expect a load to have delivered data first.
 */
package com.prirara.tribe.android.module.notification.presenter;

import com.prirara.tribe.android.model.entity.Notification;
import com.prirara.tribe.android.model.entity.NotificationData;
import com.prirara.tribe.android.model.entity.ReadResponse;
import com.prirara.tribe.android.model.api.ReadRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.notification.callback.NotificationCallbacks;
import com.prirara.tribe.android.module.notification.view.NotificationView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

public class NotificationPresenter extends BasePresenter<NotificationCallbacks> implements NotificationView {

    /**
     * Last loaded payload, shared by the read-marking helpers and hasUnread; null until the first
     * load emits.
     */
    NotificationData notifications;

    @Override
    public NotificationData getNotifications() {
        return notifications;
    }

    @Override
    public void loadNotifications() {
        // Fetches with the arguments "all" and 100; the result reaches the cache only through
        // SetNotificationsConsumer in subscribe.
        apiClient.getNotification("all", 100)
                .compose(RxTransformers.<NotificationData>withProgress(view))
                .compose(this.<NotificationData>bindUntilDestroy())
                .subscribe(SetNotificationsConsumer.create(this));
    }

    // Bodies of the consumers in this package; they run with access to the view.
    static void onNotificationsLoaded(NotificationPresenter presenter, NotificationData notifications) throws Exception {
        presenter.notifications = notifications;
        presenter.view.showNotifications();
    }

    @Override
    public void markRead(Notification notification) {
        // An already-read notification sends no request; an unread one goes out as a one-element
        // id list.
        if (!notification.read) {
            List<String> ids = new ArrayList<>();
            ids.add(notification.id);
            markIdsAsRead(ids);
        }
    }

    @Override
    public void markAllAsRead() {
        // doOnNext updates the cache before the subscribe consumer notifies the view, so the view
        // sees every item already read.
        apiClient.markNotificationsAsRead().doOnNext(MarkAllReadConsumer.create(this))
                .compose(RxTransformers.withStateTracking(view))
                .compose(bindUntilDestroy())
                .subscribe(ShowAllReadConsumer.create(this));
    }

    static void markAllLoadedAsRead(NotificationPresenter presenter, Object response) throws Exception {
        for (Notification notification : presenter.notifications.notifications) {
            notification.read = true;
        }
    }

    static void onAllMarkedAsRead(NotificationPresenter presenter, Object response) throws Exception {
        presenter.view.showAllMarkedAsRead();
    }

    @Override
    public boolean hasUnread() {
        // An empty list counts as no unread; otherwise the first unread entry returns true at
        // once.
        if (!CollectionUtils.isEmpty(notifications.notifications)) {
            for (Notification notification : notifications.notifications) {
                if (!notification.read) {
                    return true;
                }
            }
        }
        return false;
    }

    private void markIdsAsRead(List<String> ids) {
        apiClient.makeNotificationRead(new ReadRequest(ids))
                .doOnNext(MarkIdsReadConsumer.create(this, ids))
                .compose(RxTransformers.<ReadResponse>withStateTracking(view))
                .compose(this.<ReadResponse>bindUntilDestroy())
                .subscribe(ShowMarkedReadConsumer.create(this));
    }

    static void markLoadedAsRead(NotificationPresenter presenter, List ids, ReadResponse response) throws Exception {
        // Each id is compared against every cached notification, so two ids over five
        // notifications take ten comparisons.
        for (String id : (List<String>) ids) {
            for (Notification notification : presenter.notifications.notifications) {
                if (id.equals(notification.id)) {
                    notification.read = true;
                }
            }
        }
    }

    static void onMarkedAsRead(NotificationPresenter presenter, ReadResponse response) throws Exception {
        presenter.view.showMarkedAsRead();
    }
}
