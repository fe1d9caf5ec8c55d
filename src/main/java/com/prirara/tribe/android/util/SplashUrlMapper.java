/*
 * Shared mapper that appends CacheBuster's width suffix to each splash URL; SplashImageDownloader
 * relies on the '?' it adds when cutting the file name.
 */
package com.prirara.tribe.android.util;

import io.reactivex.functions.Function;

final class SplashUrlMapper implements Function<String, String> {

    private static final SplashUrlMapper instance = new SplashUrlMapper();

    private SplashUrlMapper() {
    }

    public static Function<String, String> instance() {

        return instance;
    }

    @Override
    public String apply(String imageUrl) throws Exception {

        return imageUrl + CacheBuster.getThumbSuffix();
    }
}
