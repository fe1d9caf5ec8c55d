/*
 * Consumer bound to one RegisterActivity that calls submitRegister once for every value it
 * receives, so repeated values make repeated calls.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class RegisterFourthConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterFourthConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterFourthConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.submitRegister();
  }
}
