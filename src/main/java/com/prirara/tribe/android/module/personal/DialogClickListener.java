package com.prirara.tribe.android.module.personal;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that carries a dialog into a static PersonalActivity accessor.
 */
final class DialogClickListener implements View.OnClickListener {
  private final Dialog dialog;

  private DialogClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(Dialog dialog) {
    return new DialogClickListener(dialog);
  }

  @Override public void onClick(View view) {
    // Only the dialog and the clicked view are passed; no activity is held.
    PersonalActivity.access$6200(dialog, view);
  }
}
