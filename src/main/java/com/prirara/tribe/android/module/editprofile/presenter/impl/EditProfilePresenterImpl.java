/*
 * Runs the edit-profile requests and reports each result to the view through a small consumer
 * class. uploadPhoto reads and Base64-encodes a file, uploads it, then passes the result with the
 * original path and name to onAvatarUploaded. saveProfile sends the user and profile updates
 * together and merges the two answers into one Person. It stores that Person in the session before
 * handing it to onProfileSaved. loadPerson fetches a person for onProfileLoaded. Each chain passes
 * through a view transformer and bindUntilDestroy before subscribing.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import android.util.Base64;

import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.model.api.ImageUploadRequest;
import com.prirara.tribe.android.model.api.ProfileRequest;
import com.prirara.tribe.android.model.api.UserRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.EditProfilePresenter;
import com.prirara.tribe.android.module.editprofile.view.EditProfileView;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class EditProfilePresenterImpl extends BasePresenter<EditProfileView> implements EditProfilePresenter {

    @Override
    public void uploadPhoto(final String photoPath, final String photoName) {
        // Starting from just() moves the file read into flatMap. The read runs only on subscribe,
        // and an I/O failure becomes an error in the stream instead of an exception thrown here.
        Observable.just(new Object()).flatMap(new Function() {
            @Override
            public ObservableSource<ImageUploadResult> apply(Object o) throws Exception {
                File file = new File(photoPath);
                FileInputStream fis = new FileInputStream(file);
                // The buffer is sized from the file length cast to int, so the whole image is held
                // in memory, first as bytes and then as a Base64 string.
                byte[] bytes = new byte[(int) file.length()];
                fis.read(bytes, 0, bytes.length);
                String image = Base64.encodeToString(bytes, Base64.DEFAULT);
                fis.close();
                // The format is always sent as "jpeg" and the name is the file's own name.
                // photoName is not sent; it only reaches the consumer.
                ImageUploadRequest request = new ImageUploadRequest(image, "jpeg", file.getName());
                return apiClient.uploadImage(request);
            }
        }).compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(SaveProfileConsumer.create(this, photoPath, photoName));
    }

    @Override
    public void saveProfile(String avatar, String nickname, List<String> albums, String photo) {
        // Only the avatar goes into the user request. Nickname, albums and the last argument go
        // into the profile request, with its second field left null.
        UserRequest userRequest = new UserRequest(avatar);
        ProfileRequest profileRequest = new ProfileRequest(nickname, null, albums, photo);
        // zip waits for one result from each request and pairs them. If either request fails, the
        // combined stream fails, so nothing is cached and the view gets no onProfileSaved.
        // doOnNext caches the merged Person before the subscriber runs, so the session already
        // holds it when the view is told.
        Observable.zip(apiClient.updateUser(userRequest), apiClient.updateProfile(profileRequest), ProfileMergeFunction.getInstance())
                .compose(RxTransformers.withStateTracking(view))
                .compose(bindUntilDestroy())
                .doOnNext(SaveCacheConsumer.getInstance())
                .subscribe(ProfileUpdateConsumer.create(this));
    }

    @Override
    public void loadPerson(String id) {
        apiClient.getPerson(id)
                .compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(ProfileFetchConsumer.create(this));
    }
}
