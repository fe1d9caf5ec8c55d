/*
 * Forwards taps on the avatar in a notification row to the listener's onNotificationClick, which
 * in the activity opens the operator's profile.
 */
package com.prirara.tribe.android.module.notification.adapter;

import com.prirara.tribe.android.model.entity.Notification;
import com.prirara.tribe.android.module.notification.adapter.NotificationAdapter.NotificationItemListener;
import com.prirara.tribe.android.module.notification.adapter.NotificationAdapter.NotificationViewHolder;

import io.reactivex.functions.Consumer;

final class NotificationClickConsumer implements Consumer {

  private final NotificationViewHolder holder;
  private final NotificationItemListener listener;

  private NotificationClickConsumer(NotificationViewHolder holder,
      NotificationItemListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  public static Consumer create(NotificationViewHolder holder,
      NotificationItemListener listener) {
    return new NotificationClickConsumer(holder, listener);
  }

  @Override public void accept(Object o) throws Exception {
    // Reading holder.mItem on each tap keeps the reported item in step with rebinding, and the
    // cast expects the holder to hold a Notification.
    listener.onNotificationClick((Notification) holder.mItem);
  }
}
