/*
 * Stateless, shared error consumer for the splash image stream: it logs any error with a fixed
 * message and does not rethrow, so RxJava treats the error as handled.
 */
package com.prirara.tribe.android.util;

import io.reactivex.functions.Consumer;

final class SplashErrorHandler implements Consumer<Throwable> {

    private static final SplashErrorHandler instance = new SplashErrorHandler();

    private SplashErrorHandler() {
    }

    public static Consumer<Throwable> instance() {

        return instance;
    }

    @Override
    public void accept(Throwable e) throws Exception {

        Logger.error("get splash images", e);
    }
}
