/*
 * Moves an optional phone and code into ResetPasswordActivity and keeps them across state saving.
 * ResetPasswordBuilder writes whichever was set into intent extras under m_phone and m_code, and
 * ResetPasswordReader copies back only the keys present. saveToBundle and restoreFromBundle use
 * the separate keys mPhone and mCode for saved instance state, so both methods of each pair must
 * agree on their keys.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ResetPasswordArgs {

  public static class ResetPasswordBuilder {
    private String phone;

    private String code;

    private ResetPasswordBuilder() {
    }

    public ResetPasswordBuilder setPhone(String phone) {
      this.phone = phone;
      return this;
    }

    public ResetPasswordBuilder setCode(String code) {
      this.code = code;
      return this;
    }

    /**
     * Unset values are left out; with neither set, the bundle is empty and applyTo later changes
     * nothing.
     */
    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if(phone != null) bundle.putString("m_phone", this.phone);

      if(code != null) bundle.putString("m_code", this.code);

      return bundle;
    }

    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, ResetPasswordActivity.class);
      intent.putExtras(toBundle());

      return intent;
    }

    public void start(Context context) {
      context.startActivity(createIntent(context));
    }
  }

  public static class ResetPasswordReader {
    private Bundle bundle;

    private ResetPasswordReader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return this.bundle == null;
    }

    public boolean hasPhone() {
      return !isNull() && bundle.containsKey("m_phone");
    }

    public String getPhone() {
      return isNull() ? null : bundle.getString("m_phone");
    }

    public boolean hasCode() {
      return !isNull() && bundle.containsKey("m_code");
    }

    public String getCode() {
      return isNull() ? null : bundle.getString("m_code");
    }

    /**
     * Absent keys are skipped, so fields the activity already holds are not overwritten with null.
     */
    public void applyTo(ResetPasswordActivity activity) {
      if(hasPhone()) activity.phone = getPhone();

      if(hasCode()) activity.code = getCode();

    }
  }

  /**
   * A null bundle, as on first creation, leaves both fields unchanged.
   */
  public static void restoreFromBundle(ResetPasswordActivity activity, Bundle savedInstanceState) {
      if(savedInstanceState != null) {
        if(savedInstanceState.containsKey("mPhone")) activity.phone = savedInstanceState.getString("mPhone");

        if(savedInstanceState.containsKey("mCode")) activity.code = savedInstanceState.getString("mCode");

      }
  }

  public static Bundle saveToBundle(ResetPasswordActivity activity, Bundle outState) {
    if(outState == null) outState = new Bundle();
    // Null fields are not written, and restoreFromBundle leaves a field untouched when its key is
    // missing.
    if(activity.phone != null) outState.putString("mPhone", activity.phone);
    if(activity.code != null) outState.putString("mCode", activity.code);

    return outState;
  }

  public static ResetPasswordBuilder builder() {
    return new ResetPasswordBuilder();
  }

  public static ResetPasswordReader reader(Bundle bundle) {
    return new ResetPasswordReader(bundle);
  }

  public static ResetPasswordReader readerFromIntent(Intent intent) {
    // A null intent yields a reader over a null bundle, whose has methods return false.
    return intent == null ? new ResetPasswordReader(null) : reader(intent.getExtras());
  }

}
