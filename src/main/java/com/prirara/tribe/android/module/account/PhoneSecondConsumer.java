/*
 * Consumer bound to one PhoneActivity; each value it receives empties the activity's phone input
 * by setting its text to an empty string.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class PhoneSecondConsumer implements Consumer {
  private final PhoneActivity activity;

  private PhoneSecondConsumer(PhoneActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(PhoneActivity activity) {
    return new PhoneSecondConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.binding.phoneInput.setText("");
  }
}
