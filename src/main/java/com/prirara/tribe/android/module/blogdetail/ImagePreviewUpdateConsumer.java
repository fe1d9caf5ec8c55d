/*
 * Turns an ImagePreviewActivity into an RxJava Consumer. Each value it receives goes uncast,
 * together with the activity captured by create, to the static onBackClickedCall. The constructor
 * is private, so the factory is the only way in.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Forwards a click on the back button to ImagePreviewActivity.onBackClickedCall.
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
        ImagePreviewActivity.onBackClickedCall(activity, path);
    }
}
