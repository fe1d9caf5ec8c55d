package com.prirara.tribe.android.module.account;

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
    // Calls a static accessor on the activity, so the runnable needs no access to its private
    // members.
    RegisterCompleteActivity.access$3700(activity);
  }
}
