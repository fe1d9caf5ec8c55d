/*
 * Consumer bound to one LoginActivity that calls doLogin for every received value, the same method
 * LoginIntegerConsumer calls for IME_ACTION_DONE.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class LoginSecondConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginSecondConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginSecondConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.doLogin();
  }
}
