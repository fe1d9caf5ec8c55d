/*
 * Consumer bound to one RegisterActivity that calls requestVerifyCode once for every value it
 * receives, so repeated values make repeated calls.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class RegisterFirstConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterFirstConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterFirstConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.requestVerifyCode();
  }
}
