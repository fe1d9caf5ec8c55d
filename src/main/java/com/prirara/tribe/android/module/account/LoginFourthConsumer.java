/*
 * Consumer bound to one LoginActivity; each value it receives makes the cursor in the activity's
 * phone input visible again, and nothing here ever hides it.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class LoginFourthConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginFourthConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginFourthConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.binding.phoneInput.setCursorVisible(true);
  }
}
