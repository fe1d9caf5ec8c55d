// Stand-in for MagicaSakura 0.1 (com.bilibili:magicasakura): ThemeUtils, which resolves colour
// resources for the current theme; with no theme switch installed they are the resources' own,
// with one the switch answers them.
package com.bilibili.magicasakura.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;

public class ThemeUtils {

    /** The app's mapping from colour resources to the current theme's colours. */
    public interface switchColor {
        int replaceColorById(Context context, int colorId);
    }

    private static switchColor mSwitchColor;

    public static void setSwitchColor(switchColor switchColor) {
        mSwitchColor = switchColor;
    }

    public static int getColorById(Context context, int colorId) {
        return mSwitchColor != null ? mSwitchColor.replaceColorById(context, colorId)
                : ContextCompat.getColor(context, colorId);
    }

    public static ColorStateList getThemeColorStateList(Context context, int colorId) {
        return ContextCompat.getColorStateList(context, colorId);
    }
}
