package com.prirara.tribe.android.module.editprofile.view;

import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.view.BaseView;

/**
 * Presenter-facing contract of the edit profile screen: the loaded profile, an uploaded avatar and
 * the saved profile come back through these callbacks.
 */
public interface EditProfileView extends BaseView {

    /**
     * sourceFilePath is the local file that was uploaded; type is the name the upload was asked
     * for ("avatar").
     */
    void onAvatarUploaded(ImageUploadResult uploadResult, String sourceFilePath, String type);

    /**
     * Delivers the profile after a save.
     */
    void onProfileSaved(Person person);

    void onProfileLoaded(Person person);
}
