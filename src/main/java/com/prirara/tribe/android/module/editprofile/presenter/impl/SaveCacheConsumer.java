/*
 * Shared stateless instance that writes each Person passing through into SessionManager.
 * saveProfile uses it in doOnNext, so if it throws, the stream errors and onProfileSaved is not
 * called.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.util.SessionManager;

import io.reactivex.functions.Consumer;

final class SaveCacheConsumer implements Consumer {

    private static final SaveCacheConsumer INSTANCE = new SaveCacheConsumer();

    private SaveCacheConsumer() {

    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) {
        SessionManager.updateUserProfile((Person) o);
    }

}
