/*
 * Consumer bound to one PhoneActivity that calls sendVerificationCode on the activity for every
 * value it receives, without looking at the value.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class PhoneThirdConsumer implements Consumer {
  private final PhoneActivity activity;

  private PhoneThirdConsumer(PhoneActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(PhoneActivity activity) {
    return new PhoneThirdConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.sendVerificationCode();
  }
}
