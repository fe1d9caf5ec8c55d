// Stand-in for LeanCloud push v4 (com.avos.avoscloud): PushService. Push can't run here: each
// channel subscribed to, with the activity its notifications open, is kept for a test to read.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushService {

    /** Subscribed channels and the activity each one's notifications open. */
    public static final Map<String, Class<? extends Activity>> SUBSCRIPTIONS = new LinkedHashMap<>();

    public static synchronized void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        SUBSCRIPTIONS.put(channel, cls);
    }
}
