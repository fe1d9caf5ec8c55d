/*
 * Deletes the local file of every image in the presenter's list and ignores the emitted value;
 * submitComment runs it in doOnNext, so the files are deleted only once the server has answered
 * the comment.
 */
package com.prirara.tribe.android.module.writecomment.contract.impl;

import com.prirara.tribe.android.model.entity.ImageEntity;

import io.reactivex.functions.Consumer;

import java.io.File;

final class CacheFileCleaner implements Consumer {

    private final WriteCommentPresenterImpl presenter;

    private CacheFileCleaner(WriteCommentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void accept(Object o) throws Exception {
        for (ImageEntity image : presenter.images) {
            new File(image.filePath).delete();
        }
    }

    public static Consumer create(WriteCommentPresenterImpl presenter) {
        return new CacheFileCleaner(presenter);
    }
}
