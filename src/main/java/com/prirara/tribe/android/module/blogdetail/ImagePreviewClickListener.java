package com.prirara.tribe.android.module.blogdetail;

import android.view.View;

/**
 * Delegates clicks on a page to ImagePreviewActivity.toggleHeader together with the clicked view.
 */
final class ImagePreviewClickListener implements View.OnClickListener {

    private final ImagePreviewActivity owner;

    private ImagePreviewClickListener(ImagePreviewActivity owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ImagePreviewActivity owner) {
        return new ImagePreviewClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.toggleHeader(v);
    }
}
