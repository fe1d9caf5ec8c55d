/*
 * Error handler for one image upload: it sets the image's state to 3, which the adapter shows as
 * failed with retry and delete buttons, and refreshes its row.
 */
package com.prirara.tribe.android.module.writecomment.contract.impl;

import com.prirara.tribe.android.model.entity.ImageEntity;

import io.reactivex.functions.Consumer;

final class UploadFailureConsumer implements Consumer {

    private final WriteCommentPresenterImpl presenter;
    private final ImageEntity image;

    private UploadFailureConsumer(WriteCommentPresenterImpl presenter, ImageEntity image) {
        this.presenter = presenter;
        this.image = image;
    }

    @Override public void accept(Object o) throws Exception {
        image.uploadState = 3;
        // The row index is looked up when the callback runs, because removals may have shifted it
        // since the upload began.
        presenter.view.notifyItemChanged(presenter.images.indexOf(image));
    }

    public static Consumer create(WriteCommentPresenterImpl presenter, ImageEntity image) {
        return new UploadFailureConsumer(presenter, image);
    }
}
