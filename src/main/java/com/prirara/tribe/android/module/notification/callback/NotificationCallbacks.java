/*
 * Callbacks the notification presenter invokes on its view once a load or a read-marking request
 * finishes.
 */
package com.prirara.tribe.android.module.notification.callback;

import com.prirara.tribe.android.module.base.view.BaseView;

public interface NotificationCallbacks extends BaseView {

    void showNotifications();

    void showMarkedAsRead();

    void showAllMarkedAsRead();
}
