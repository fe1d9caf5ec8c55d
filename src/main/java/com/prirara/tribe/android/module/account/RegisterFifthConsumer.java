/*
 * Consumer bound to one RegisterActivity that calls the activity's togglePasswordVisibility once
 * for every value it receives, without inspecting the value.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class RegisterFifthConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterFifthConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterFifthConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.togglePasswordVisibility();
  }
}
