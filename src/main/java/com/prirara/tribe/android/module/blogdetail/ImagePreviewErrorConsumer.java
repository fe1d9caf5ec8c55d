/*
 * RxJava Consumer for ImagePreviewActivity. Each value is cast to Throwable and passed, with the
 * activity captured by create, to the static onShareFailedCall. A value of any other type throws
 * ClassCastException.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

final class ImagePreviewErrorConsumer implements Consumer {

    private final ImagePreviewActivity activity;

    private ImagePreviewErrorConsumer(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ImagePreviewActivity activity) {
        return new ImagePreviewErrorConsumer(activity);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        ImagePreviewActivity.onShareFailedCall(activity, (Throwable) throwable);
    }
}
