package com.prirara.tribe.android.module.personal;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that carries both the activity and a dialog into a static PersonalActivity
 * accessor.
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
    // The activity, dialog and clicked view are all forwarded, in that order.
    PersonalActivity.access$6800(activity, dialog, view);
  }
}
