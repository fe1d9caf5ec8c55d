/*
 * Posted by HeaderInterceptor with a non-empty Download-Url when Force-Update is true.
 */
package com.prirara.tribe.android.event;

public class ForceUpdateEvent {
    public final String downloadUrl;

    public ForceUpdateEvent(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
