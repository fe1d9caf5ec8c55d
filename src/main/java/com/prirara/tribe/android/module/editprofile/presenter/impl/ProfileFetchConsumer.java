/*
 * Passes the Person fetched by loadPerson to the view's onProfileLoaded. Since this is a raw
 * Consumer, the cast in accept is the only type check and throws on any other item.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import com.prirara.tribe.android.model.entity.Person;

import io.reactivex.functions.Consumer;

final class ProfileFetchConsumer implements Consumer {

    private final EditProfilePresenterImpl presenter;

    private ProfileFetchConsumer(EditProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(EditProfilePresenterImpl presenter) {
        return new ProfileFetchConsumer(presenter);
    }

    @Override
    public void accept(Object person) throws Exception {
        presenter.view.onProfileLoaded((Person) person);
    }
}
