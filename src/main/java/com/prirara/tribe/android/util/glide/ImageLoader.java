/*
 * Static helpers that start Glide loads for image views and view backgrounds. Each method first
 * skips null or empty URLs, leaving the view untouched. It then picks a GIF or static pipeline by
 * whether the URL ends in "gif". GIF requests cache only the source data on disk, while static
 * ones cache both source and transformed results. Every request attaches LoggingRequestListener,
 * so failures reach Crashlytics while Glide still shows the error drawable. The short overloads
 * only fill in a default placeholder.
 */
package com.prirara.tribe.android.util.glide;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.core.CrashlyticsCore;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.util.CacheBuster;

public class ImageLoader {

    public static void loadImage(ImageView view, String url) {
        // Avatar-style load: circular crop, with the default avatar as both placeholder and error
        // image.
        loadImageWithPlaceholder(view, url, R.drawable.ic_default_avatar);
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholder) {
        if (!TextUtils.isEmpty(url)) {
            DrawableTypeRequest<String> request = Glide.with(view.getContext()).load(url);
            if (url.endsWith("gif")) {
                // GifDrawableTransformation adapts the bitmap CropCircleTransformation so it can
                // be applied to the GIF drawable's frames, taking bitmaps from Glide's shared
                // pool.
                request.asGif().placeholder(placeholder).error(placeholder).centerCrop()
                        .transform(new GifDrawableTransformation(new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(view.getContext()).getBitmapPool()),
                                Glide.get(view.getContext()).getBitmapPool())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .listener(new LoggingRequestListener()).into(view);
            } else {
                // Static images get the circle crop as a bitmap transformation;
                // DiskCacheStrategy.ALL keeps both the downloaded data and the cropped result on
                // disk.
                request.placeholder(placeholder).error(placeholder).centerCrop().bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(view.getContext()).getBitmapPool()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new LoggingRequestListener()).into(view);
            }
        }
    }

    public static void loadLocalImage(ImageView view, String url) {
        loadLocalImageWithPlaceholder(view, url, R.drawable.default_background);
    }

    public static void loadImageSimple(ImageView view, String url) {
        loadImageSimpleWithPlaceholder(view, url, R.drawable.default_background);
    }

    public static void loadSuffixedImage(ImageView view, String url) {
        loadSuffixedImageWithOptions(view, url, true, R.drawable.default_background);
    }

    public static void loadLocalImageWithPlaceholder(ImageView view, String url, int placeholder) {
        loadImageSimpleWithPlaceholder(view, "file://" + url, placeholder);
    }

    /**
     * Plain load with no shape transformation: center-cropped, with the given drawable as both
     * placeholder and error image.
     */
    public static void loadImageSimpleWithPlaceholder(ImageView view, String url, int placeholder) {
        if (!TextUtils.isEmpty(url)) {
            DrawableTypeRequest<String> request = Glide.with(view.getContext()).load(url);
            if (url.endsWith("gif")) {
                request.asGif().placeholder(placeholder).error(placeholder).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new LoggingRequestListener())
                        .into(view);
            } else {
                request.placeholder(placeholder).error(placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new LoggingRequestListener()).into(view);
            }
        }
    }

    public static void loadSuffixedImageWithOptions(ImageView view, String url, boolean cropSquare, int placeholder) {
        if (!TextUtils.isEmpty(url)) {
            // Appending the cache-busting suffix changes the model string that Glide uses as its
            // cache key, so a different suffix leads to a different cache entry.
            url = url + CacheBuster.getCacheBustingSuffix();
            DrawableTypeRequest<String> request = Glide.with(view.getContext()).load(url);
            if (url.endsWith("gif")) {
                // HIGH priority lets this request run ahead of normal ones. Unlike the other
                // helpers, errors always show default_background regardless of the placeholder
                // argument.
                GifRequestBuilder<String> glide = request.asGif().priority(Priority.HIGH).placeholder(placeholder)
                        .error(R.drawable.default_background);
                if (cropSquare) {
                    // Cropping is optional here; with cropSquare false no centerCrop is requested.
                    glide = glide.centerCrop();
                }
                glide.diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new LoggingRequestListener())
                        .into(view);
            } else {
                DrawableRequestBuilder<String> glide = request.priority(Priority.HIGH).placeholder(placeholder)
                        .error(R.drawable.default_background);
                if (cropSquare) {
                    glide = glide.centerCrop();
                }
                glide.diskCacheStrategy(DiskCacheStrategy.ALL).listener(new LoggingRequestListener()).into(view);
            }
        }
    }

    public static void loadBackground(View view, String url) {
        loadBackgroundWithListener(view, url, null);
    }

    public static void loadBackgroundWithListener(View view, String url, RequestListener<String, GlideDrawable> listener) {
        // GIF URLs are skipped entirely, leaving the background unchanged. Other URLs get the
        // cache-busting suffix and load at HIGH priority into a GifImageTarget, which sets the
        // result as the view background.
        if (!TextUtils.isEmpty(url) && !url.endsWith("gif")) {
            url = url + CacheBuster.getCacheBustingSuffix();
            Glide.with(view.getContext()).load(url).priority(Priority.HIGH)
                    .placeholder(R.drawable.default_background).error(R.drawable.default_background)
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).listener(new LoggingRequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onException(e, model, target, isFirstResource);
                    }
                    return super.onException(e, model, target, isFirstResource);
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                    }
                    return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                }
            }).into(new GifImageTarget(view));
        }
    }

    /**
     * Returning false from both callbacks tells Glide the event was not handled, so it still
     * updates the target as usual.
     */
    public static class LoggingRequestListener<T, R> implements RequestListener<T, R> {
        @Override
        public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
            // Each load failure is recorded in Crashlytics as a non-fatal exception.
            CrashlyticsCore.getInstance().logException(e);
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}
