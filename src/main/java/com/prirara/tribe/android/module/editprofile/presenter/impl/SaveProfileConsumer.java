/*
 * Completes uploadPhoto. It keeps the local path and name given when the upload started. When the
 * upload result arrives, it passes result, path and name to the view's onAvatarUploaded, so the
 * view receives the remote result together with the file it came from.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import com.prirara.tribe.android.model.entity.ImageUploadResult;

import io.reactivex.functions.Consumer;

final class SaveProfileConsumer implements Consumer {

    private final EditProfilePresenterImpl presenter;
    /**
     * Kept only to be handed back with the result; this class never opens or reads the file.
     */
    private final String path;
    private final String name;

    private SaveProfileConsumer(EditProfilePresenterImpl presenter, String photoPath, String photoName) {
        this.presenter = presenter;
        this.path = photoPath;
        this.name = photoName;
    }

    public static Consumer create(EditProfilePresenterImpl presenter, String photoPath, String photoName) {
        return new SaveProfileConsumer(presenter, photoPath, photoName);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.onAvatarUploaded((ImageUploadResult) o,path,name);
    }
}
