/*
 * Declares the profile operations a screen calls on its presenter: load and read a person, follow
 * or unfollow, preload gallery images and log out.
 */
package com.prirara.tribe.android.module.personal.presenter;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface ProfileView extends BasePresenter {
    Person getPerson();

    void follow(String id);

    void unfollow(String id);

    void loadPerson(String id);

    void preloadImages();

    void logout();
}
