/*
 * Uploads one image file for the profile-image view. Inside a flatMap it reads the whole file,
 * Base64-encodes it and sends it as a "jpeg" upload request named after the file.
 * ImageUploadConsumer then gives the result to the view's onUploadSuccess. The chain shows
 * progress on the view and is bound to the presenter's destroy. The steps match uploadPhoto in
 * EditProfilePresenterImpl except for the consumer at the end.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import android.util.Base64;

import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.model.api.ImageUploadRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.ProfileImagePresenter;
import com.prirara.tribe.android.module.editprofile.view.ProfileImageView;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;

public class ImagePresenterImpl extends BasePresenter<ProfileImageView> implements ProfileImagePresenter {

    @Override
    public void uploadImage(final String path) {
        // The file is read only once the chain is subscribed. A missing or unreadable file then
        // surfaces as a stream error rather than being thrown by uploadImage.
        Observable.just(new Object()).flatMap(new Function() {
            @Override
            public ObservableSource<ImageUploadResult> apply(Object o) throws Exception {
                File file = new File(path);
                FileInputStream fis = new FileInputStream(file);
                byte[] bytes = new byte[(int) file.length()];
                fis.read(bytes, 0, bytes.length);
                String image = Base64.encodeToString(bytes, Base64.DEFAULT);
                fis.close();
                ImageUploadRequest request = new ImageUploadRequest(image, "jpeg", file.getName());
                // Each call builds a fresh request, so two uploads started back to back run as
                // separate chains.
                return apiClient.uploadImage(request);
            }
        }).compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(ImageUploadConsumer.create(this));
    }
}
