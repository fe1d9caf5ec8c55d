/*
 * Builds image URL query suffixes from the screen width in pixels, which is read once when the
 * class loads; both methods return the same text.
 */
package com.prirara.tribe.android.util;

public class CacheBuster {

    private static int screenWidth = ScreenUtil.getScreenWidth();

    private static int thumbSize = ScreenUtil.dpToPx(50f);

    public static String getThumbSuffix() {
        // With a 1080-pixel screen this gives "?imageView2/2/w/1080".
        return "?imageView2/2/w/" + screenWidth;
    }

    public static String getCacheBustingSuffix() {
        return "?imageView2/2/w/" + screenWidth;
    }
}
