/*
 * Receives the file that ImageUtils.compressToFile writes for a picked non-GIF image and passes
 * its path to addImageFile, which appends it to the image list and starts its upload.
 */
package com.prirara.tribe.android.module.writecomment.contract.impl;

import com.prirara.tribe.android.util.scroll.FileCallback;

import java.io.File;

final class ImageFileCallback implements FileCallback {

    private final WriteCommentPresenterImpl presenter;

    private ImageFileCallback(WriteCommentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void onFile(File file) {
        presenter.addImageFile(file.getPath());
    }

    public static FileCallback create(WriteCommentPresenterImpl presenter) {
        return new ImageFileCallback(presenter);
    }
}
