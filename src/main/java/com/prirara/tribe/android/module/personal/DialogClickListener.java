/*
 * Built through create so that any view can close one dialog on tap, without the caller writing
 * its own listener.
 */
package com.prirara.tribe.android.module.personal;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that closes the given dialog.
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
    dialog.dismiss();
  }
}
