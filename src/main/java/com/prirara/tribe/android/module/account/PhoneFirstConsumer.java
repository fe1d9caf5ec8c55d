/*
 * Consumer bound to one PhoneActivity that answers every received value by calling the activity's
 * onBackPressed.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class PhoneFirstConsumer implements Consumer {
  private final PhoneActivity activity;

  private PhoneFirstConsumer(PhoneActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(PhoneActivity activity) {
    return new PhoneFirstConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.onBackPressed();
  }
}
