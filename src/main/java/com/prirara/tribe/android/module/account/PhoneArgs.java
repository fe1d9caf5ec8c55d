/*
 * Moves three optional values into PhoneActivity and keeps them across state saving. PhoneBuilder
 * puts whatever was set into intent extras under m_nickname, m_password and m_forget and starts
 * PhoneActivity. PhoneReader later copies only the keys present onto the activity's userName,
 * token and resetPassword. saveToBundle and restoreFromBundle do the same round trip for saved
 * instance state under a second key set (mNickname, mPassword, mForget), so each pair must keep
 * its own keys matching.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PhoneArgs {

  public static class PhoneBuilder {
    private String userName;

    private String token;

    /**
     * Boxed so that an unset flag can be told apart from false and left out of the bundle.
     */
    private Boolean forget;

    private PhoneBuilder() {
    }

    public PhoneBuilder setNickname(String userName) {
      this.userName = userName;
      return this;
    }

    public PhoneBuilder setPassword(String token) {
      this.token = token;
      return this;
    }

    public PhoneBuilder setForget(boolean forget) {
      this.forget = forget;
      return this;
    }

    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      // Each value is written only when set; a builder with nothing set yields an empty bundle.
      if(userName != null) bundle.putString("m_nickname", this.userName);

      if(token != null) bundle.putString("m_password", this.token);

      if(forget != null) bundle.putBoolean("m_forget", forget);

      return bundle;
    }

    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, PhoneActivity.class);
      intent.putExtras(toBundle());

      return intent;
    }

    public void start(Context context) {
      context.startActivity(createIntent(context));
    }
  }

  public static class PhoneReader {
    private Bundle bundle;

    private PhoneReader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return this.bundle == null;
    }

    public boolean hasNickname() {
      return !isNull() && bundle.containsKey("m_nickname");
    }

    public String getNickname() {
      return isNull() ? null : bundle.getString("m_nickname");
    }

    public boolean hasPassword() {
      return !isNull() && bundle.containsKey("m_password");
    }

    public String getPassword() {
      return isNull() ? null : bundle.getString("m_password");
    }

    public boolean hasForget() {
      return !isNull() && bundle.containsKey("m_forget");
    }

    public boolean getForget(boolean defaultValue) {
      return !isNull() ? bundle.getBoolean("m_forget", defaultValue) : defaultValue;
    }

    public void applyTo(PhoneActivity activity) {
      if(hasNickname()) activity.userName = getNickname();

      if(hasPassword()) activity.token = getPassword();

      if(hasForget()) activity.resetPassword = getForget(activity.resetPassword);

    }
  }

  public static void restoreFromBundle(PhoneActivity activity, Bundle savedInstanceState) {
      if(savedInstanceState != null) {
        if(savedInstanceState.containsKey("mNickname")) activity.userName = savedInstanceState.getString("mNickname");

        if(savedInstanceState.containsKey("mPassword")) activity.token = savedInstanceState.getString("mPassword");

        // There is no containsKey check here: a missing mForget keeps resetPassword as it was,
        // because its current value is the default.
        activity.resetPassword = savedInstanceState.getBoolean("mForget", activity.resetPassword);
      }
  }

  public static Bundle saveToBundle(PhoneActivity activity, Bundle outState) {
    // A null outState gets a fresh Bundle, so the return value is never null.
    if(outState == null) outState = new Bundle();
    if(activity.userName != null) outState.putString("mNickname", activity.userName);
    if(activity.token != null) outState.putString("mPassword", activity.token);
    // Always written, unlike the two strings, so a saved false comes back as false instead of the
    // activity's current value.
    outState.putBoolean("mForget", activity.resetPassword);

    return outState;
  }

  public static PhoneBuilder builder() {
    return new PhoneBuilder();
  }

  public static PhoneReader reader(Bundle bundle) {
    return new PhoneReader(bundle);
  }

  public static PhoneReader readerFromIntent(Intent intent) {
    // A null intent gives a reader over a null bundle, whose has methods return false and whose
    // getters return null or the default.
    return intent == null ? new PhoneReader(null) : reader(intent.getExtras());
  }

}
