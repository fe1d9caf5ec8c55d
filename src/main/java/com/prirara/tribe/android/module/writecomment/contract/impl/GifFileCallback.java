/*
 * Receives the file that ImageUtils.createGif produces for a picked GIF and passes its path to
 * addImageFile, which appends it to the image list and starts its upload.
 */
package com.prirara.tribe.android.module.writecomment.contract.impl;

import com.prirara.tribe.android.util.scroll.FileCallback;

import java.io.File;

final class GifFileCallback implements FileCallback {

    private final WriteCommentPresenterImpl presenter;

    private GifFileCallback(WriteCommentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void onFile(File file) {
        presenter.addImageFile(file.getPath());
    }

    public static FileCallback create(WriteCommentPresenterImpl presenter) {
        return new GifFileCallback(presenter);
    }
}
