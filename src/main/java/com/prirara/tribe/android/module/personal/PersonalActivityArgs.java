/*
 * Moves PersonalActivity's memberId and comment in and out of Bundles in two ways: saveState and
 * restoreState keep them across recreation, while the builder writes launch extras and the reader
 * injects them back. The two paths use different key strings, so a saved-state bundle is not
 * readable by the reader, and launch extras are not seen by restoreState.
 */
package com.prirara.tribe.android.module.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PersonalActivityArgs {
  /**
   * Reuses the given bundle when it is non-null, so other saved entries survive; null fields are
   * simply not written.
   */
  public static Bundle saveState(PersonalActivity activity, Bundle savedState) {
    Bundle outState = savedState == null ? new Bundle() : savedState;
    if (activity.memberId != null) {
      outState.putString("mMemberId", (java.lang.String) activity.memberId);
    }
    if (activity.comment != null) {
      outState.putParcelable("mComment", (android.os.Parcelable) activity.comment);
    }
    return outState;
  }

  /**
   * Only keys that are present overwrite the activity's fields, so a value set earlier stays when
   * the bundle lacks it.
   */
  public static void restoreState(PersonalActivity activity, Bundle savedState) {
    if (savedState == null) {
        return;
    }
    if (savedState.containsKey("mMemberId")) {
      activity.memberId = (java.lang.String) savedState.getString("mMemberId");
    }
    if (savedState.containsKey("mComment")) {
      activity.comment = (com.prirara.tribe.android.model.entity.BlogComment) savedState.getParcelable("mComment");
    }
  }

  public static PersonalActivityArgs.ActivityArgsBuilder newBuilder() {
    return new PersonalActivityArgs.ActivityArgsBuilder();
  }

  public static PersonalActivityArgs.ActivityArgsReader fromBundle(Bundle bundle) {
    return new PersonalActivityArgs.ActivityArgsReader(bundle);
  }

  public static PersonalActivityArgs.ActivityArgsReader fromIntent(Intent intent) {
    // A null intent yields a reader over a null bundle, for which every has method returns false
    // and every getter returns null.
    return intent == null ? new PersonalActivityArgs.ActivityArgsReader((Bundle) null) : fromBundle(intent.getExtras());
  }

  public static class ActivityArgsBuilder {
    private com.prirara.tribe.android.model.entity.BlogComment comment;

    private java.lang.String memberId;

    private ActivityArgsBuilder() {
    }

    public PersonalActivityArgs.ActivityArgsBuilder setMemberId(java.lang.String memberId) {
      this.memberId = (java.lang.String) memberId;
      return this;
    }

    public PersonalActivityArgs.ActivityArgsBuilder setComment(
        com.prirara.tribe.android.model.entity.BlogComment comment) {
      this.comment = (com.prirara.tribe.android.model.entity.BlogComment) comment;
      return this;
    }

    /**
     * Null fields are skipped, so the reader's has methods can tell an unset value from a set one.
     */
    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (this.memberId != null) {
        bundle.putString("m_member_id", (java.lang.String) this.memberId);
      }
      if (this.comment != null) {
        bundle.putParcelable("m_comment", (android.os.Parcelable) this.comment);
      }
      return bundle;
    }

    public Intent toIntent(Context context) {
      Intent intent = new Intent(context, PersonalActivity.class);
      intent.putExtras(toBundle());
      return intent;
    }

    /**
     * Each call builds a fresh intent that targets PersonalActivity.
     */
    public void start(Context context) {
      context.startActivity(toIntent(context));
    }
  }

  public static class ActivityArgsReader {
    private Bundle bundle;

    private ActivityArgsReader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNullBundle() {
      return bundle == null;
    }

    public boolean hasMemberId() {
      return !isNullBundle() && bundle.containsKey("m_member_id");
    }

    public java.lang.String getMemberId() {
      return isNullBundle() ? null: bundle.getString("m_member_id");
    }

    public boolean hasComment() {
      return !isNullBundle() && bundle.containsKey("m_comment");
    }

    public com.prirara.tribe.android.model.entity.BlogComment getComment() {
      return isNullBundle() ? null : (com.prirara.tribe.android.model.entity.BlogComment) bundle.getParcelable("m_comment");
    }

    /**
     * Copies only the values the bundle holds; absent keys leave the activity's fields untouched.
     */
    public void inject(PersonalActivity activity) {
      if (hasMemberId()) {
        activity.memberId = (java.lang.String) getMemberId();
      }
      if (hasComment()) {
        activity.comment = (com.prirara.tribe.android.model.entity.BlogComment) getComment();
      }
    }
  }
}
