/*
 * Stateless singleton factory that Glide calls to build its disk cache: an LRU cache in the app's
 * image cache directory, capped at 300 * 1024 * 1024 = 314,572,800 bytes (300 MiB).
 */
package com.prirara.tribe.android.util.glide;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.prirara.tribe.android.util.StorageDirs;

import java.io.File;

final class ImageDiskCacheFactory implements DiskCache.Factory {

    private static final ImageDiskCacheFactory INSTANCE = new ImageDiskCacheFactory();

    private ImageDiskCacheFactory() {
    }

    public static DiskCache.Factory getInstance() {
        return INSTANCE;
    }

    @Override
    public DiskCache build() {
        return DiskLruCacheWrapper.get(new File(StorageDirs.getImageCacheDir()), 300 * 1024 * 1024);
    }
}
