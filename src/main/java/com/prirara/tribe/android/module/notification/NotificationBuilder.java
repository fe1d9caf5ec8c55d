/*
 * Builds the intent that opens NotificationActivity: newBuilder returns a Builder, createIntent
 * attaches the Bundle from buildExtras, which holds no entries, and start launches the intent from
 * the given Context.
 */
package com.prirara.tribe.android.module.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NotificationBuilder {

  public static Builder newBuilder() {
    return new Builder();
  }

  public static class Builder {
    private Builder() {
    }

    public Bundle buildExtras() {
      final Bundle extras = new Bundle();

      return extras;
    }

    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, NotificationActivity.class);
      intent.putExtras(buildExtras());

      return intent;
    }

    public void start(Context context) {
      context.startActivity(createIntent(context));
    }
  }
}
