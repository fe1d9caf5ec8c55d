package com.prirara.tribe.android.module.blogdetail;

import android.view.View;

/**
 * Delegates clicks to ImagePreviewActivity$2.access$2600 together with the clicked view.
 */
final class ImagePreviewClickListener implements View.OnClickListener {

    private final ImagePreviewActivity$2 owner;

    private ImagePreviewClickListener(ImagePreviewActivity$2 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ImagePreviewActivity$2 owner) {
        return new ImagePreviewClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        ImagePreviewActivity$2.access$2600(owner, v);
    }
}
