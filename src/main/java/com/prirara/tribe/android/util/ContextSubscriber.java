package com.prirara.tribe.android.util;

import android.content.Context;

/**
 * Defers the cache lookup to subscription time, so each subscriber triggers its own load with the
 * captured arguments.
 */
final class ContextSubscriber implements io.reactivex.q {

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

    /**
     * All four arguments are captured at creation; later changes to the caller's values have no
     * effect on this emitter.
     */
    public static io.reactivex.q create(Context context, String cacheKey, String fileName, boolean forceRefresh) {
        return new ContextSubscriber(context, cacheKey, fileName, forceRefresh);
    }

    @Override
    public void a(io.reactivex.p obj) throws Exception {
        ImageUtils.access$3000(context, cacheKey, fileName, forceRefresh, obj);
    }
}
