/*
 * Presenter contract for uploading one image given its file path.
 */
package com.prirara.tribe.android.module.editprofile.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface ProfileImagePresenter extends BasePresenter {

    void uploadImage(String path);
}
