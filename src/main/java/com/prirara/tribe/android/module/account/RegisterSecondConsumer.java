/*
 * Consumer bound to one RegisterActivity that answers every received value by calling the
 * activity's onBackPressed.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class RegisterSecondConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterSecondConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterSecondConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.onBackPressed();
  }
}
