/*
 * RxJava Consumer for ImagePreviewActivity. Each value is cast to File and passed, with the
 * activity captured by create, to the static onShareFileCall. A value of any other type throws
 * ClassCastException.
 */
package com.prirara.tribe.android.module.blogdetail;

import java.io.File;

import io.reactivex.functions.Consumer;

final class ImagePreviewFileConsumer implements Consumer {

    private final ImagePreviewActivity activity;

    private ImagePreviewFileConsumer(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ImagePreviewActivity activity) {
        return new ImagePreviewFileConsumer(activity);
    }

    @Override
    public void accept(Object file) throws Exception {
        ImagePreviewActivity.onShareFileCall(activity, (File) file);
    }
}
