/*
 * Rx consumer behind the title bar's right button: on each emission, whose value is ignored, it
 * casts the activity's presenter to NotificationView and calls markAllAsRead.
 */
package com.prirara.tribe.android.module.notification;

import com.prirara.tribe.android.module.notification.view.NotificationView;

import io.reactivex.functions.Consumer;

final class LoadConsumer implements Consumer {

  private final NotificationActivity activity;

  private LoadConsumer(NotificationActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NotificationActivity activity) {
    return new LoadConsumer(activity);
  }

  @Override public void accept(Object o) throws Exception {
    ((NotificationView) activity.presenter).markAllAsRead();
  }
}
