/*
 * Presenter contract for the edit-profile screen: load a person by id, upload one photo, and save
 * avatar, nickname, albums and a fourth string.
 */
package com.prirara.tribe.android.module.editprofile.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

public interface EditProfilePresenter extends BasePresenter {

    void saveProfile(String avatar, String nickname, List<String> albums, String gender);

    void loadPerson(String id);

    void uploadPhoto(String photoPath, String photoName);

}
