package com.prirara.tribe.android.util;

import android.content.Context;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.huohuashe.haizeiwang.R;

/**
 * Themes the app after the current community: the themed colour lookups (AppUtils.getColor) answer
 * the community's theme colour for the accent.
 */
public class ThemeManager {

    private static final ThemeUtils.switchColor communityAccent = new ThemeUtils.switchColor() {
        @Override
        public int replaceColorById(Context context, int colorId) {
            // Only the accent id is swapped, and the community colour is read again on each
            // lookup. Every other colour id resolves from resources as usual.
            return colorId == R.color.colorAccent
                    ? SessionManager.getThemeColor()
                    : context.getResources().getColor(colorId);
        }
    };

    /**
     * Called once the current community is saved, so the theme colour read is the new one's.
     */
    public static void init() {
        ThemeUtils.setSwitchColor(communityAccent);
    }
}
