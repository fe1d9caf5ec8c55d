/*
 * Shows each emitted File in the captured SubsamplingScaleImageView. The File is cast, turned into
 * a file Uri, and wrapped in an ImageSource for setImage. Because this updates a view, the stream
 * has to deliver on the main thread. A value that is not a File throws ClassCastException.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.net.Uri;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import io.reactivex.functions.Consumer;

final class ImagePreviewImageConsumer implements Consumer {

    private final SubsamplingScaleImageView view;

    private ImagePreviewImageConsumer(SubsamplingScaleImageView view) {
        this.view = view;
    }

    public static Consumer create(SubsamplingScaleImageView view) {
        return new ImagePreviewImageConsumer(view);
    }

    @Override
    public void accept(Object file) throws Exception {
        view.setImage(ImageSource.uri(Uri.fromFile((File) file)));
    }
}
