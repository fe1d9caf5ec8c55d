/*
 * Stateless singleton that records CLICK_PUBLISH through Analytics each time the floating action
 * menu opens; a toggle with opened false records nothing.
 */
package com.prirara.tribe.android.module.main;

import com.github.clans.fab.FloatingActionMenu;
import com.prirara.tribe.android.util.Analytics;

final class MainMenuListener implements FloatingActionMenu.OnMenuToggleListener {
    private static final MainMenuListener INSTANCE = new MainMenuListener();

    private MainMenuListener() {}

    public static FloatingActionMenu.OnMenuToggleListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onMenuToggle(boolean opened) {
        if (opened) {
            Analytics.trackEvent("CLICK_PUBLISH");
        }
    }
}
