/*
 * Stateless singleton click listener that stores false under the cache key app_first_open;
 * WelcomeDialogConsumer hands it to each WelcomeDialog it builds.
 */
package com.prirara.tribe.android.module.main;

import android.view.View;
import com.prirara.tribe.android.MagicTribeApplication;

final class MainClickSingleton implements View.OnClickListener {
    private static final MainClickSingleton INSTANCE = new MainClickSingleton();

    private MainClickSingleton() {}

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        MagicTribeApplication.getCache().putBoolean("app_first_open", false);
    }
}
