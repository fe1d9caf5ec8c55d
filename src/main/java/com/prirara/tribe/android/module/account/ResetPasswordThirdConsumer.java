/*
 * Consumer bound to one ResetPasswordActivity that calls the activity's togglePasswordVisibility
 * once for every value it receives, without inspecting the value.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class ResetPasswordThirdConsumer implements Consumer {
  private final ResetPasswordActivity activity;

  private ResetPasswordThirdConsumer(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ResetPasswordActivity activity) {
    return new ResetPasswordThirdConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.togglePasswordVisibility();
  }
}
