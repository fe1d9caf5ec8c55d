/*
 * Builds and launches the Intent for LoginActivity; the builder has no fields, so toBundle always
 * returns an empty Bundle and start just passes createIntent's result to startActivity.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LoginIntents {

  public static class LoginIntentBuilder {
    private LoginIntentBuilder() {
    }

    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      return bundle;
    }

    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, LoginActivity.class);
      intent.putExtras(toBundle());

      return intent;
    }

    public void start(Context context) {
      context.startActivity(createIntent(context));
    }
  }

  public static LoginIntentBuilder builder() {
    return new LoginIntentBuilder();
  }

}
