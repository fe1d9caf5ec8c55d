package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

/**
 * Consumer for a text stream; it expects every emitted value to be a CharSequence.
 */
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
    // A value that is not a CharSequence throws ClassCastException here, which becomes an error
    // for the stream.
    ResetPasswordActivity.access$2800(activity, (CharSequence) value);
  }
}
