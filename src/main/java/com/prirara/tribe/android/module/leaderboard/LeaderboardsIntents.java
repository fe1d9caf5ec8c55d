/*
 * Builds the Intent that opens LeaderboardsActivity. The bundle carries no extras, so start needs
 * only a Context to launch the screen.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LeaderboardsIntents {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        /**
         * Always empty; createIntent attaches it as the intent's extras.
         */
        public Bundle createBundle() {
            return new Bundle();
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, LeaderboardsActivity.class);
            intent.putExtras(createBundle());
            return intent;
        }

        public void start(Context context) {
            Intent intent = createIntent(context);
            context.startActivity(intent);
        }
    }
}
