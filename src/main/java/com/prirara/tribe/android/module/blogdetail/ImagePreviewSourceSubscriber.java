/*
 * Defers the image load until subscription. Each subscriber starts its own call to the static
 * loadImageFile with the url fixed at create, so an Observable built on this runs the load again
 * for every subscription. Emission and errors are left to loadImageFile.
 */
package com.prirara.tribe.android.module.blogdetail;

import java.io.File;

/**
 * Forwards subscribe with the captured url and emitter to ImagePreviewActivity.loadImageFile.
 */
final class ImagePreviewSourceSubscriber implements io.reactivex.ObservableOnSubscribe<File> {

    private final String url;

    private ImagePreviewSourceSubscriber(String url) {
        this.url = url;
    }

    public static io.reactivex.ObservableOnSubscribe<File> create(String url) {
        return new ImagePreviewSourceSubscriber(url);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<File> emitter) throws Exception {
        ImagePreviewActivity.loadImageFile(url, emitter);
    }
}
