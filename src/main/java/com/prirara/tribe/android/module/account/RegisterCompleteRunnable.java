package com.prirara.tribe.android.module.account;

import com.prirara.tribe.android.util.KeyboardUtils;

/**
 * Runnable that hands control back to the activity it was created for; it holds that activity for
 * as long as it lives.
 */
final class RegisterCompleteRunnable implements Runnable {
  private final RegisterCompleteActivity activity;

  private RegisterCompleteRunnable(RegisterCompleteActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(RegisterCompleteActivity activity) {
    return new RegisterCompleteRunnable(activity);
  }

  @Override
  public void run() {
    // Reopens the keyboard on the code field, as the activity's delayed callbacks do.
    KeyboardUtils.showKeyboard(activity.binding.codeInput);
  }
}
