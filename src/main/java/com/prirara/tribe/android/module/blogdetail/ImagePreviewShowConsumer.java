/*
 * Turns an ImagePreviewActivity into an RxJava Consumer. Each value it receives goes uncast,
 * together with the activity captured by create, to the static onDownloadClickedCall. The
 * constructor is private, so the factory is the only way in.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Forwards a click on the save button to ImagePreviewActivity.onDownloadClickedCall.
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
        ImagePreviewActivity.onDownloadClickedCall(activity, show);
    }
}
