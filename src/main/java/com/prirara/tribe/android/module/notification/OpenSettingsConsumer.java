/*
 * Rx consumer behind the banner about notification permission: each emission, whose value is
 * ignored, opens the system notification settings through AppIntents, using the held activity.
 */
package com.prirara.tribe.android.module.notification;

import com.prirara.tribe.android.util.AppIntents;

import io.reactivex.functions.Consumer;

final class OpenSettingsConsumer implements Consumer {

  private final NotificationActivity activity;

  private OpenSettingsConsumer(NotificationActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(NotificationActivity activity) {
    return new OpenSettingsConsumer(activity);
  }

  @Override public void accept(Object o) throws Exception {
    AppIntents.openNotificationSettings(activity);
  }
}
