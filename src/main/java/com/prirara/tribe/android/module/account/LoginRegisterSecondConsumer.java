/*
 * Consumer bound to one LoginRegisterActivity that forwards every received value to onLoginClick;
 * LoginRegisterFirstConsumer is its counterpart and calls onRegisterClick.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class LoginRegisterSecondConsumer implements Consumer {
  private final LoginRegisterActivity activity;

  private LoginRegisterSecondConsumer(LoginRegisterActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginRegisterActivity activity) {
    return new LoginRegisterSecondConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.onLoginClick();
  }
}
