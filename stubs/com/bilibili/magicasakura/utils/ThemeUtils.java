// Stand-in for MagicaSakura 0.1 (com.bilibili:magicasakura): ThemeUtils, which resolves colour
// resources for the current theme; with no theme switch installed they are the resources' own.
package com.bilibili.magicasakura.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;

public class ThemeUtils {

    public static int getColorById(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static ColorStateList getThemeColorStateList(Context context, int colorId) {
        return ContextCompat.getColorStateList(context, colorId);
    }
}
