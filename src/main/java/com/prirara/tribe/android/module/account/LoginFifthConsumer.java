/*
 * Consumer bound to one LoginActivity; each value it receives clears the activity's phone input by
 * setting its text to an empty string.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class LoginFifthConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginFifthConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginFifthConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.binding.phoneInput.setText("");
  }
}
