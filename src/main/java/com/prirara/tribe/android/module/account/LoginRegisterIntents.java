/*
 * Carries one optional flag to LoginRegisterActivity under the extra key m_need_goto_login: the
 * builder writes it into the Intent, and the reader later copies it onto the activity's
 * pendingLogin. The builder keeps a nullable Boolean, so an unset flag adds no key and the reader
 * then leaves pendingLogin as it was.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LoginRegisterIntents {

  public static class LoginRegisterBuilder {
    private Boolean needGotoLogin;

    private LoginRegisterBuilder() {
    }

    public LoginRegisterBuilder setNeedGotoLogin(boolean needGotoLogin) {
      this.needGotoLogin = needGotoLogin;
      return this;
    }

    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      // For example, builder().start(context) without a call to setNeedGotoLogin sends an empty
      // bundle.
      if(needGotoLogin != null) bundle.putBoolean("m_need_goto_login", needGotoLogin);

      return bundle;
    }

    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, LoginRegisterActivity.class);
      intent.putExtras(toBundle());

      return intent;
    }

    public void start(Context context) {
      context.startActivity(createIntent(context));
    }
  }

  public static class LoginRegisterReader {
    private Bundle bundle;

    private LoginRegisterReader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return this.bundle == null;
    }

    public boolean hasNeedGotoLogin() {
      return !isNull() && bundle.containsKey("m_need_goto_login");
    }

    public boolean getNeedGotoLogin(boolean defaultValue) {
      return !isNull() ? bundle.getBoolean("m_need_goto_login", defaultValue) : defaultValue;
    }

    public void applyTo(LoginRegisterActivity activity) {
      // The current pendingLogin is the fallback, so only a present key can change it.
      if(hasNeedGotoLogin()) activity.pendingLogin = getNeedGotoLogin(activity.pendingLogin);

    }
  }

  public static LoginRegisterBuilder builder() {
    return new LoginRegisterBuilder();
  }

  public static LoginRegisterReader reader(Bundle bundle) {
    return new LoginRegisterReader(bundle);
  }

  public static LoginRegisterReader readerFromIntent(Intent intent) {
    // A null intent gives a reader over a null bundle, so hasNeedGotoLogin is false and applyTo
    // does nothing.
    return intent == null ? new LoginRegisterReader(null) : reader(intent.getExtras());
  }

}
