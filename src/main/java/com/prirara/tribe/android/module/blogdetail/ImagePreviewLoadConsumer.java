/*
 * Turns an ImagePreviewActivity into an RxJava Consumer. Each value it receives goes uncast,
 * together with the activity captured by create, to the static onShareClickedCall. The constructor
 * is private, so the factory is the only way in.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Forwards a click on the share button to ImagePreviewActivity.onShareClickedCall.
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
        ImagePreviewActivity.onShareClickedCall(activity, urls);
    }
}
