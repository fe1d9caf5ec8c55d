package com.prirara.tribe.android.module.editprofile.view;

import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.module.base.view.BaseView;

/**
 * Presenter-facing contract of a screen that uploads profile images one at a time.
 */
public interface ProfileImageView extends BaseView {

    /**
     * One call per finished upload.
     */
    void onUploadSuccess(ImageUploadResult result);
}
