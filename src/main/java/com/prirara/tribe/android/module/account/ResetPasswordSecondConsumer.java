/*
 * Consumer bound to one ResetPasswordActivity that answers every received value by calling the
 * activity's onBackPressed, whatever the value is.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class ResetPasswordSecondConsumer implements Consumer {
  private final ResetPasswordActivity activity;

  private ResetPasswordSecondConsumer(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ResetPasswordActivity activity) {
    return new ResetPasswordSecondConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.onBackPressed();
  }
}
