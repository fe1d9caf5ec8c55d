/*
 * Forwards each upload result to the presenter's view as onUploadSuccess. The item is cast to
 * ImageUploadResult, so the stream it subscribes to must emit only that type.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import com.prirara.tribe.android.model.entity.ImageUploadResult;

import io.reactivex.functions.Consumer;

final class ImageUploadConsumer implements Consumer {

    private final ImagePresenterImpl presenter;

    private ImageUploadConsumer(ImagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ImagePresenterImpl presenter) {
        return new ImageUploadConsumer(presenter);
    }

    @Override
    public void accept(Object imageUploadResult) throws Exception {
        // presenter.view is read on each call, so the view attached when the result arrives is the
        // one notified.
        presenter.view.onUploadSuccess((ImageUploadResult) imageUploadResult);
    }
}
