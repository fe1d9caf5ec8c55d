package com.prirara.tribe.android.module.blogdetail;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Hands the downloaded File to the captured image view. Emissions must be a File, or the cast
 * throws.
 */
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
        ImagePreviewActivity$2.access$2300(view, (File) file);
    }
}
