/*
 * For each emitted CharSequence, shows PhoneActivity's clearPhone button and enables sendCode
 * together, both only when the text is non-empty.
 */
package com.prirara.tribe.android.module.account;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.functions.Consumer;

final class PhoneTextConsumer implements Consumer {
  private final PhoneActivity activity;

  private PhoneTextConsumer(PhoneActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(PhoneActivity activity) {
    return new PhoneTextConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // TextUtils.isEmpty counts null as empty, so null or "" hides clearPhone and disables
    // sendCode.
    activity.binding.clearPhone.setVisibility(TextUtils.isEmpty((CharSequence) value) ? View.GONE : View.VISIBLE);
    activity.binding.sendCode.setEnabled(!TextUtils.isEmpty((CharSequence) value));
  }
}
