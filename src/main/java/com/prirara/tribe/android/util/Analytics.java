/*
 * Thin static helpers for analytics. One reads a float tweak value from Mixpanel; the others send
 * a named event, with or without a property map, to the application's shared tracker.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.MagicTribeApplication;

import java.util.Map;

public class Analytics {

    public static float getFloatValue(String key, float defaultValue) {
        return (Float) com.mixpanel.android.mpmetrics.MixpanelAPI.floatTweak(key, defaultValue).get();
    }

    public static void trackEvent(String eventName) {
        trackEventWithProperties(eventName, null);
    }

    public static void trackEventWithProperties(String eventName, Map<String, Object> properties) {
        MagicTribeApplication.getTracker().trackMap(eventName, properties);
    }
}
