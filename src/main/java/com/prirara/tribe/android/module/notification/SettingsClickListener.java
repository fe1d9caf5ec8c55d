/*
 * Listener for the positive button of the notification permission dialog: each click logs
 * SET_PUSH_CLICKED to analytics and then opens the system notification settings through
 * AppIntents, with the held activity as context.
 */
package com.prirara.tribe.android.module.notification;

import android.view.View;

import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.Analytics;

final class SettingsClickListener implements View.OnClickListener {

  private final NotificationActivity activity;

  private SettingsClickListener(NotificationActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NotificationActivity activity) {
    return new SettingsClickListener(activity);
  }

  @Override public void onClick(View v) {
    Analytics.trackEvent("SET_PUSH_CLICKED");
    AppIntents.openNotificationSettings(activity);
  }
}
