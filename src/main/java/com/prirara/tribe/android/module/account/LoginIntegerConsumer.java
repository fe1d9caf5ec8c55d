/*
 * Consumer that receives editor action codes and starts the LoginActivity's login only for
 * IME_ACTION_DONE.
 */
package com.prirara.tribe.android.module.account;

import android.view.inputmethod.EditorInfo;

import io.reactivex.functions.Consumer;

final class LoginIntegerConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginIntegerConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginIntegerConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The cast unboxes the value, so a null or non-Integer value throws here, and any other action
    // code does nothing.
    if ((Integer) value == EditorInfo.IME_ACTION_DONE) {
      activity.doLogin();
    }
  }
}
