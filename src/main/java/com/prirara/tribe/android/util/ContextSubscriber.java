/*
 * Defers a call to ImageUtils.watermarkImage until subscription. create captures the context,
 * cache key, file name and refresh flag, and each subscribe passes them on with the emitter, so
 * every subscriber triggers its own run.
 */
package com.prirara.tribe.android.util;

import android.content.Context;

final class ContextSubscriber implements io.reactivex.ObservableOnSubscribe {

    private final Context context;
    private final String cacheKey;
    private final String fileName;
    private final boolean forceRefresh;

    private ContextSubscriber(Context context, String cacheKey, String fileName, boolean forceRefresh) {
        this.context = context;
        this.cacheKey = cacheKey;
        this.fileName = fileName;
        this.forceRefresh = forceRefresh;
    }

    public static io.reactivex.ObservableOnSubscribe create(Context context, String cacheKey, String fileName, boolean forceRefresh) {
        return new ContextSubscriber(context, cacheKey, fileName, forceRefresh);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter obj) throws Exception {
        // Any exception thrown here is allowed by the subscribe signature, and RxJava's create
        // turns it into an error for the subscriber.
        ImageUtils.watermarkImage(context, cacheKey, fileName, forceRefresh, obj);
    }
}
