package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted path to ImagePreviewActivity via access$3800.
 */
final class ImagePreviewUpdateConsumer implements Consumer {

    private final ImagePreviewActivity activity;

    private ImagePreviewUpdateConsumer(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ImagePreviewActivity activity) {
        return new ImagePreviewUpdateConsumer(activity);
    }

    @Override
    public void accept(Object path) throws Exception {
        ImagePreviewActivity.access$3800(activity, path);
    }
}
