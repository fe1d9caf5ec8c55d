package com.prirara.tribe.android.module.personal;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener of the log-out confirmation: closes the dialog and logs out through the
 * activity.
 */
final class ActivityDialogClickListener implements View.OnClickListener {
  private final PersonalActivity activity;

  private final Dialog dialog;

  private ActivityDialogClickListener(PersonalActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(PersonalActivity activity, Dialog dialog) {
    return new ActivityDialogClickListener(activity, dialog);
  }

  @Override public void onClick(View view) {
    activity.logout(dialog);
  }
}
