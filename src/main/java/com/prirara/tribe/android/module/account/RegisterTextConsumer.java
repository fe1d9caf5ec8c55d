/*
 * For each emitted CharSequence, shows RegisterActivity's clearNickname button only when the text
 * is non-empty, then has the activity recompute its submit button.
 */
package com.prirara.tribe.android.module.account;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.functions.Consumer;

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
    // TextUtils.isEmpty counts null as empty, so null or "" hides the button.
    activity.binding.clearNickname.setVisibility(TextUtils.isEmpty((CharSequence) value) ? View.GONE : View.VISIBLE);
    activity.updateSubmitButton();
  }
}
