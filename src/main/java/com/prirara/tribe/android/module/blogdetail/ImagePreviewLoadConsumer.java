package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Forwards emitted urls to ImagePreviewActivity via access$4100.
 */
final class ImagePreviewLoadConsumer implements Consumer {

    private final ImagePreviewActivity activity;

    private ImagePreviewLoadConsumer(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ImagePreviewActivity activity) {
        return new ImagePreviewLoadConsumer(activity);
    }

    @Override
    public void accept(Object urls) throws Exception {
        ImagePreviewActivity.access$4100(activity, urls);
    }
}
