/*
 * Success handler for one image upload: it stores the returned URL on the image, marks it state 2
 * and refreshes its row, where the adapter then hides the loading view and shows delete.
 */
package com.prirara.tribe.android.module.writecomment.contract.impl;

import com.prirara.tribe.android.model.entity.ImageEntity;
import com.prirara.tribe.android.model.entity.ImageUploadResult;

import io.reactivex.functions.Consumer;

final class UploadSuccessConsumer implements Consumer {

    private final WriteCommentPresenterImpl presenter;
    private final ImageEntity image;

    private UploadSuccessConsumer(WriteCommentPresenterImpl presenter, ImageEntity image) {
        this.presenter = presenter;
        this.image = image;
    }

    @Override public void accept(Object o) throws Exception {
        ImageUploadResult result = (ImageUploadResult) o;
        // submitComment sends only images in state 2, using this imageUrl, and saveCache keeps
        // only those images.
        image.uploadState = 2;
        image.imageUrl = result.url;

        presenter.view.notifyItemChanged(presenter.images.indexOf(image));
    }

    public static Consumer create(WriteCommentPresenterImpl presenter, ImageEntity image) {
        return new UploadSuccessConsumer(presenter, image);
    }
}
