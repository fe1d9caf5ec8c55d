/*
 * Consumer bound to one RegisterActivity; each value it receives empties the activity's
 * nicknameInput by setting its text to an empty string, whatever the value is.
 */
package com.prirara.tribe.android.module.account;

import io.reactivex.functions.Consumer;

final class RegisterThirdConsumer implements Consumer {
  private final RegisterActivity activity;

  private RegisterThirdConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(RegisterActivity activity) {
    return new RegisterThirdConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The click value itself is not needed.
    activity.binding.nicknameInput.setText("");
  }
}
