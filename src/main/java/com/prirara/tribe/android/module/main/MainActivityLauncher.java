/*
 * Builds and fires the Intent that opens MainActivity: builder returns a fresh LauncherBuilder,
 * whose start builds the Intent through createIntent and passes it to the given context.
 */
package com.prirara.tribe.android.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MainActivityLauncher {
    public static LauncherBuilder builder() {
        return new LauncherBuilder();
    }


    public static class LauncherBuilder {

        private LauncherBuilder() {}

        public Bundle createExtras() {
            // Always empty, so the Intent carries no extras.
            return new Bundle();
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtras(createExtras());
            return intent;
        }

         public void start(Context context) {
            context.startActivity(createIntent(context));
        }
    }
}
