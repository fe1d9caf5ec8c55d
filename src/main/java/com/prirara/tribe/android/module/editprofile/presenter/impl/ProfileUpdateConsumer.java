/*
 * Final step of saveProfile: receives the merged Person, which SaveCacheConsumer has already
 * stored earlier in the chain, and reports it through the view's onProfileSaved.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import com.prirara.tribe.android.model.entity.Person;

import io.reactivex.functions.Consumer;

final class ProfileUpdateConsumer implements Consumer {

    private final EditProfilePresenterImpl presenter;

    private ProfileUpdateConsumer(EditProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(EditProfilePresenterImpl presenter) {
        return new ProfileUpdateConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.onProfileSaved((Person) o);
    }
}
