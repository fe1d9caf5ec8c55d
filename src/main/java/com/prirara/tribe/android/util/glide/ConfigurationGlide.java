/*
 * Glide module that makes decoding prefer 32-bit ARGB_8888 bitmaps and routes the disk cache
 * through the shared ImageDiskCacheFactory; it registers no extra components.
 */
package com.prirara.tribe.android.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class ConfigurationGlide implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888)
                .setDiskCache(ImageDiskCacheFactory.getInstance());
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // nothing to do here
    }
}
