/*
 * Moves four optional values into RegisterCompleteActivity and keeps them across state saving.
 * RegisterCompleteBuilder writes whatever was set into intent extras under m_nickname, m_password,
 * m_phone and m_forget and starts the activity. RegisterCompleteReader copies back only the keys
 * present, onto nickname, password, mobilePhone and resetMode. saveToBundle and restoreFromBundle
 * handle saved instance state under a separate key set (mNickname, mPassword, mPhone, mForget), so
 * a renamed key must change in both methods of its pair.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RegisterCompleteArgs {

  public static class RegisterCompleteBuilder {
    private String nickname;

    private String password;

    private String phone;

    /**
     * Boxed so that an unset flag is left out of the bundle rather than written as false.
     */
    private Boolean forget;

    private RegisterCompleteBuilder() {
    }

    public RegisterCompleteBuilder setNickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public RegisterCompleteBuilder setPassword(String password) {
      this.password = password;
      return this;
    }

    public RegisterCompleteBuilder setPhone(String phone) {
      this.phone = phone;
      return this;
    }

    public RegisterCompleteBuilder setForget(boolean forget) {
      this.forget = forget;
      return this;
    }

    /**
     * Only fields that were set are written; for example, setting only the phone yields a bundle
     * with just m_phone.
     */
    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if(nickname != null) bundle.putString("m_nickname", this.nickname);

      if(password != null) bundle.putString("m_password", this.password);

      if(phone != null) bundle.putString("m_phone", this.phone);

      if(forget != null) bundle.putBoolean("m_forget", forget);

      return bundle;
    }

    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, RegisterCompleteActivity.class);
      intent.putExtras(toBundle());

      return intent;
    }

    public void start(Context context) {
      context.startActivity(createIntent(context));
    }
  }

  public static class RegisterCompleteReader {
    private Bundle bundle;

    private RegisterCompleteReader(Bundle bundle) {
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

    public boolean hasPhone() {
      return !isNull() && bundle.containsKey("m_phone");
    }

    /**
     * Returns null both for a null bundle and for a missing key, which is why applyTo checks
     * hasPhone before assigning the result.
     */
    public String getPhone() {
      return isNull() ? null : bundle.getString("m_phone");
    }

    public boolean hasForget() {
      return !isNull() && bundle.containsKey("m_forget");
    }

    public boolean getForget(boolean defaultValue) {
      return !isNull() ? bundle.getBoolean("m_forget", defaultValue) : defaultValue;
    }

    /**
     * Only keys that are present overwrite fields. An absent m_forget leaves activity.resetMode as
     * it was, because its own value is passed as the default.
     */
    public void applyTo(RegisterCompleteActivity activity) {
      if(hasNickname()) activity.nickname = getNickname();

      if(hasPassword()) activity.password = getPassword();

      if(hasPhone()) activity.mobilePhone = getPhone();

      if(hasForget()) activity.resetMode = getForget(activity.resetMode);

    }
  }

  /**
   * A null savedInstanceState leaves every field as it is.
   */
  public static void restoreFromBundle(RegisterCompleteActivity activity, Bundle savedInstanceState) {
      if(savedInstanceState != null) {
        if(savedInstanceState.containsKey("mNickname")) activity.nickname = savedInstanceState.getString("mNickname");

        if(savedInstanceState.containsKey("mPassword")) activity.password = savedInstanceState.getString("mPassword");

        // Strings are only overwritten when their key exists, so a field that was null at save
        // time keeps its current value here.
        if(savedInstanceState.containsKey("mPhone")) activity.mobilePhone = savedInstanceState.getString("mPhone");

        // mForget needs no containsKey check: when it is missing, getBoolean returns resetMode
        // itself, leaving it unchanged.
        activity.resetMode = savedInstanceState.getBoolean("mForget", activity.resetMode);
      }
  }

  public static Bundle saveToBundle(RegisterCompleteActivity activity, Bundle outState) {
    // A null outState is replaced with a new Bundle, so callers always get a non-null result.
    if(outState == null) outState = new Bundle();
    if(activity.nickname != null) outState.putString("mNickname", activity.nickname);
    if(activity.password != null) outState.putString("mPassword", activity.password);
    if(activity.mobilePhone != null) outState.putString("mPhone", activity.mobilePhone);
    // Written unconditionally, since a primitive boolean has no unset state.
    outState.putBoolean("mForget", activity.resetMode);

    return outState;
  }

  public static RegisterCompleteBuilder builder() {
    return new RegisterCompleteBuilder();
  }

  public static RegisterCompleteReader reader(Bundle bundle) {
    return new RegisterCompleteReader(bundle);
  }

  public static RegisterCompleteReader readerFromIntent(Intent intent) {
    // A null intent still yields a usable reader: isNull() is true, every has method returns
    // false, and applyTo changes nothing.
    return intent == null ? new RegisterCompleteReader(null) : reader(intent.getExtras());
  }

}
