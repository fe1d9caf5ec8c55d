package com.prirara.tribe.android.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;

public class GlideImageLoader implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(ImageView view, String path, int maxWidth, int maxHeight) {
        String imageUri = "file://" + path;
        // Glide.with rejects a destroyed activity context with an IllegalArgumentException. The
        // exception is swallowed here, so the thumbnail is simply not loaded.
        try {
            Glide.with(view.getContext()).load(imageUri)
                    .placeholder(com.huohuashe.haizeiwang.R.drawable.default_background)
                    .crossFade()
                    .centerCrop()
                    .override(maxWidth, maxHeight)
                    .into(view);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void displayRaw(final ImageView view, String path, int maxWidth, int maxHeight, final com.bilibili.boxing.loader.IBoxingCallback callback) {
        final String imageUri = "file://" + path;
        com.bumptech.glide.BitmapTypeRequest<String> glideRequest = Glide.with(view.getContext()).load(imageUri).asBitmap();
        if (maxWidth > 0 && maxHeight > 0) {
            glideRequest.override(maxWidth, maxHeight);
        }

        glideRequest
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning true tells Glide the failure has been handled. Without a
                        // callback, false lets Glide's own error handling apply to the target.
                        if (callback != null) {
                            callback.onFail(e);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // With a callback, the bitmap is set here, and returning true stops Glide
                        // from setting it again. Otherwise Glide's target sets it.
                        if (resource != null && callback != null) {
                            view.setImageBitmap(resource);
                            callback.onSuccess();
                            return true;
                        }
                        return false;
                    }
                })
                .into(view);
    }
}
