/*
 * Operations the notification screen calls on its presenter: load notifications, read the cached
 * data, mark one or all read, and check whether any cached notification is unread.
 */
package com.prirara.tribe.android.module.notification.view;

import com.prirara.tribe.android.model.entity.Notification;
import com.prirara.tribe.android.model.entity.NotificationData;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface NotificationView extends BasePresenter {

    NotificationData getNotifications();

    void loadNotifications();

    void markRead(Notification notification);

    void markAllAsRead();

    boolean hasUnread();
}
