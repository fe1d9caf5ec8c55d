/*
 * Consumer bound to one LoginActivity that calls the activity's openNextScreen each time it
 * receives a value, whatever that value is.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class LoginThirdConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginThirdConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginThirdConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.openNextScreen();
  }
}
