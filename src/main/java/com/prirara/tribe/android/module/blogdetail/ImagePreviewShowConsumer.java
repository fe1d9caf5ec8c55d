package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Forwards the emitted show value to ImagePreviewActivity via access$4300.
 */
final class ImagePreviewShowConsumer implements Consumer {

    private final ImagePreviewActivity activity;

    private ImagePreviewShowConsumer(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ImagePreviewActivity activity) {
        return new ImagePreviewShowConsumer(activity);
    }

    @Override
    public void accept(Object show) throws Exception {
        ImagePreviewActivity.access$4300(activity, show);
    }
}
