/*
 * For each emitted CharSequence, shows the LoginActivity's passwordToggle only when the text is
 * non-empty, then has the activity recompute its login button.
 */
package com.prirara.tribe.android.module.account;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.functions.Consumer;

final class LoginTextConsumer implements Consumer {
  private final LoginActivity activity;

  private LoginTextConsumer(LoginActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(LoginActivity activity) {
    return new LoginTextConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // TextUtils.isEmpty counts null as empty, so null or "" gives GONE.
    activity.binding.passwordToggle.setVisibility(TextUtils.isEmpty((CharSequence) value) ? View.GONE : View.VISIBLE);
    activity.updateLoginButton();
  }
}
