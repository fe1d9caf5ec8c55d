package com.prirara.tribe.android.module.account;

/**
 * Second Runnable bound to the same activity; it calls a different accessor than the one used by
 * RegisterCompleteRunnable.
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
    RegisterCompleteActivity.access$3800(activity);
  }
}
