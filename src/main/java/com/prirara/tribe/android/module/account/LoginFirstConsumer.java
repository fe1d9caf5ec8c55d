/*
 * Consumer bound to one LoginActivity that answers every received value by calling the activity's
 * onBackPressed, the same method the system calls for the back key.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class LoginFirstConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginFirstConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginFirstConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.onBackPressed();
  }
}
