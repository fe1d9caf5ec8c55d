package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

/**
 * Text consumer for RegisterActivity; every emission must be a CharSequence.
 */
final class RegisterTextConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterTextConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterTextConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Any other type throws ClassCastException, which becomes an error for the stream.
    RegisterActivity.access$3300(activity, (CharSequence) value);
  }
}
