/*
 * Consumer bound to one LoginRegisterActivity that forwards every received value to
 * onRegisterClick; LoginRegisterSecondConsumer does the same for onLoginClick.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class LoginRegisterFirstConsumer implements Consumer {
  private final LoginRegisterActivity activity;

  private LoginRegisterFirstConsumer(LoginRegisterActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginRegisterActivity activity) {
    return new LoginRegisterFirstConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.onRegisterClick();
  }
}
