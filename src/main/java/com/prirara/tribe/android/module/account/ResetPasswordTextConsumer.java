/*
 * For each emitted CharSequence, shows ResetPasswordActivity's passwordToggle only when the text
 * is non-empty, then has the activity recompute whether submitting is enabled.
 */
package com.prirara.tribe.android.module.account;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.functions.Consumer;

final class ResetPasswordTextConsumer implements Consumer {
  private final ResetPasswordActivity activity;

  private ResetPasswordTextConsumer(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ResetPasswordActivity activity) {
    return new ResetPasswordTextConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // TextUtils.isEmpty counts null as empty, so null or "" hides the toggle.
    activity.binding.passwordToggle.setVisibility(TextUtils.isEmpty((CharSequence) value) ? View.GONE : View.VISIBLE);
    activity.updateSubmitEnabled();
  }
}
