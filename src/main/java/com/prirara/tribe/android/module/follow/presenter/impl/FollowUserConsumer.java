/*
 * Runs when a follow request for one user emits, ignoring the response value and calling
 * FollowPresenterImpl.onFollowed, which marks that same Person object as followed and asks the
 * view to show it.
 */
package com.prirara.tribe.android.module.follow.presenter.impl;

import com.prirara.tribe.android.model.entity.Person;

import io.reactivex.functions.Consumer;

final class FollowUserConsumer implements Consumer {
    private final FollowPresenterImpl presenter;
    private final Person user;

    public static Consumer create(FollowPresenterImpl presenter, Person user) {
        return new FollowUserConsumer(presenter, user);
    }

    private FollowUserConsumer(FollowPresenterImpl presenter, Person user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override public void accept(Object o) throws Exception {
        FollowPresenterImpl.onFollowed(presenter, user);
    }
}
