package com.prirara.tribe.android.module.account;

import com.prirara.tribe.android.util.KeyboardUtils;

/**
 * Second Runnable bound to the same activity; like RegisterCompleteRunnable it reopens the
 * keyboard on the code field.
 */
final class RegisterCompleteRetryRunnable implements Runnable {
  private final RegisterCompleteActivity activity;

  private RegisterCompleteRetryRunnable(RegisterCompleteActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(RegisterCompleteActivity activity) {
    return new RegisterCompleteRetryRunnable(activity);
  }

  @Override
  public void run() {
    // Runs on whatever thread posts this runnable, with the activity captured at creation time.
    KeyboardUtils.showKeyboard(activity.binding.codeInput);
  }
}
