/*
 * Forwards taps on a whole notification row to the listener's onNotificationAction, which in the
 * activity opens the target of the notification and marks it read.
 */
package com.prirara.tribe.android.module.notification.adapter;

import com.prirara.tribe.android.model.entity.Notification;
import com.prirara.tribe.android.module.notification.adapter.NotificationAdapter.NotificationItemListener;
import com.prirara.tribe.android.module.notification.adapter.NotificationAdapter.NotificationViewHolder;

import io.reactivex.functions.Consumer;

final class NotificationActionConsumer implements Consumer {

  private final NotificationViewHolder holder;
  private final NotificationItemListener listener;

  private NotificationActionConsumer(NotificationViewHolder holder,
      NotificationItemListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  public static Consumer create(NotificationViewHolder holder,
      NotificationItemListener listener) {
    return new NotificationActionConsumer(holder, listener);
  }

  @Override public void accept(Object o) throws Exception {
    // holder.mItem is read when the tap happens, not stored when the consumer is created, so a
    // recycled holder reports the item it holds at that moment.
    listener.onNotificationAction((Notification) holder.mItem);
  }
}
