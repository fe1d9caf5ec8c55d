/*
 * A thin wrapper over android.util.Log that writes each message under one fixed tag. It drops
 * every message while the static enabled flag, true by default, is turned off through setEnabled.
 */
package com.prirara.tribe.android.util;

import android.util.Log;

public class Logger {

    private static boolean enabled = true;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void debug(String message) {
        if (enabled) Log.d("MagicTribeTag", message);
    }

    public static void warn(String message) {
        if (enabled) Log.w("MagicTribeTag", message);
    }

    public static void error(String message, Throwable t) {
        if (enabled) Log.e("MagicTribeTag", message, t);
    }
}
