/*
 * Moves FollowActivity's memberId and followed through Bundles using two separate key sets: the
 * m-prefixed camel-case keys for saved instance state and the underscore keys for launch extras.
 * Builder writes the launch extras and can start the activity; Extractor reads them back and
 * injects them. On both read paths a field is replaced only when its key is present, so missing
 * keys leave the activity's current values in place.
 */
package com.prirara.tribe.android.module.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FollowActivityBundler {
  public static Bundle saveState(FollowActivity target, Bundle state) {
    // A null state gets a new Bundle, so callers must use the returned one.
    if (state == null) {
      state = new Bundle();
    }
    if (target.memberId != null) {
      state.putString("mMemberId", target.memberId);
    }
    state.putBoolean("mIsFollow", target.followed);
    return state;
  }

  public static void restoreState(FollowActivity target, Bundle state) {
    if (state == null) {
      return;
    }
    if (state.containsKey("mMemberId")) {
      target.memberId = state.getString("mMemberId");
    }
    // A missing key keeps the field's current value as the default.
    target.followed = state.getBoolean("mIsFollow", target.followed);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static Extractor fromBundle(Bundle bundle) {
    return new Extractor(bundle);
  }

  public static Extractor fromIntent(Intent intent) {
    if (intent == null) {
      // A null intent yields an Extractor whose has-checks report false and whose getters return
      // null or the given default.
      return new Extractor((Bundle) null);
    }
    return fromBundle(intent.getExtras());
  }

  public static class Builder {
    private String memberId;
    /**
     * Boxed so that an unset value stays null and toBundle can leave the key out instead of
     * writing false.
     */
    private Boolean isFollow;

    private Builder() {
    }

    public Builder memberId(String memberId) {
      this.memberId = memberId;
      return this;
    }

    public Builder isFollow(boolean isFollow) {
      this.isFollow = isFollow;
      return this;
    }

    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (memberId != null) {
        bundle.putString("m_member_id", memberId);
      }
      if (isFollow != null) {
        bundle.putBoolean("m_is_follow", isFollow);
      }
      return bundle;
    }

    public Intent toIntent(Context context) {
      Intent intent = new Intent(context, FollowActivity.class);
      intent.putExtras(toBundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(toIntent(context));
    }
  }

  public static class Extractor {
    private Bundle bundle;

    private Extractor(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isBundleNull() {
      return bundle == null;
    }

    public boolean hasMemberId() {
      return !isBundleNull() && bundle.containsKey("m_member_id");
    }

    public String getMemberId() {
      return isBundleNull()
          ? null
          : bundle.getString("m_member_id");
    }

    public boolean hasIsFollow() {
      return !isBundleNull() && bundle.containsKey("m_is_follow");
    }

    public boolean getIsFollow(boolean $default) {
      return isBundleNull()
          ? $default
          : bundle.getBoolean("m_is_follow", $default);
    }

    public void inject(FollowActivity target) {
      if (hasMemberId()) {
        target.memberId = getMemberId();
      }
      // hasIsFollow is checked first, so the target's current value only serves as the getBoolean
      // fallback.
      if (hasIsFollow()) {
        target.followed = getIsFollow(target.followed);
      }
    }
  }
}
