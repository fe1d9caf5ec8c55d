/*
 * Consumer bound to one ResetPasswordActivity that calls submitNewPassword once for every value it
 * receives, so repeated values make repeated calls.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class ResetPasswordFirstConsumer implements Consumer {
  private final ResetPasswordActivity activity;

  private ResetPasswordFirstConsumer(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ResetPasswordActivity activity) {
    return new ResetPasswordFirstConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.submitNewPassword();
  }
}
