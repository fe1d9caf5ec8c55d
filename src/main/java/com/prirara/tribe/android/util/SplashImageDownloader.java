/*
 * Maps one splash image URL to a local file path. Glide downloads the original-size image into its
 * own cache, blocking the calling thread; the file is then copied into the splash directory under
 * a name taken from the URL path, after a check that the name stays inside that directory. The
 * absolute path of the copy is returned, and any failure is thrown into the stream.
 */
package com.prirara.tribe.android.util;

import com.bumptech.glide.Glide;
import com.prirara.tribe.android.MagicTribeApplication;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.net.URL;

final class SplashImageDownloader implements Function<String, String> {

    private static final SplashImageDownloader instance = new SplashImageDownloader();

    private SplashImageDownloader() {
    }

    public static Function<String, String> instance() {

        return instance;
    }

    @Override
    public String apply(String imageUrl) throws Exception {

        // Integer.MIN_VALUE requests the original image size
        final File cache = Glide.with(MagicTribeApplication.getContext())
                .load(imageUrl)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get();

        final String file = new URL(imageUrl).getFile();

        // url path without the leading '/' and the query string
        final String fileName = file.substring(1, file.indexOf('?'));

        final String splashDir = StorageDirs.getSplashDir();

        final File target = new File(splashDir, fileName);

        // A name such as "../x.jpg" resolves outside the splash dir and is refused with an
        // IOException.
        if (!isInside(new File(splashDir, "."), target)) {
            throw new IOException("invalid splash image name: " + fileName);
        }

        // Skips the copy when a file of the same length is already there, so repeat runs reuse
        // earlier downloads.
        if (!target.exists() || target.length() != cache.length()) {
            // the name keeps the url's folders ("a/b.jpg"), which the splash dir doesn't have yet
            target.getParentFile().mkdirs();
            com.yalantis.ucrop.util.FileUtils.copyFile(cache.getAbsolutePath(), target.getAbsolutePath());
        }

        return target.getAbsolutePath();
    }

    private static boolean isInside(File base, File target) throws IOException {

        final String basePath = base.getCanonicalPath();
        // The trailing separator stops a sibling such as "/x/splash2" from passing as inside
        // "/x/splash"; canonical paths also resolve "." and ".." first.
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.getCanonicalPath().startsWith(prefix);
    }
}
