/*
 * Rx consumer that sends the notification screen back: each emission, whatever its value, makes
 * the held NotificationActivity run onBackPressed.
 */
package com.prirara.tribe.android.module.notification;

import io.reactivex.functions.Consumer;

final class BackPressConsumer implements Consumer {

  private final NotificationActivity activity;

  private BackPressConsumer(NotificationActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NotificationActivity activity) {
    return new BackPressConsumer(activity);
  }

  @Override public void accept(Object o) throws Exception {
    activity.onBackPressed();
  }
}
