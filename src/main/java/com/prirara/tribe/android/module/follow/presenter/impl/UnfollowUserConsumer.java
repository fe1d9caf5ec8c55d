/*
 * Runs when an unfollow request for one user emits, ignoring the response value and calling
 * FollowPresenterImpl.onUnfollowed, which marks that same Person object as not followed and asks
 * the view to show it.
 */
package com.prirara.tribe.android.module.follow.presenter.impl;

import com.prirara.tribe.android.model.entity.Person;

import io.reactivex.functions.Consumer;

final class UnfollowUserConsumer implements Consumer {
    private final FollowPresenterImpl presenter;
    private final Person user;

    public static Consumer create(FollowPresenterImpl presenter, Person user) {
        return new UnfollowUserConsumer(presenter, user);
    }

    private UnfollowUserConsumer(FollowPresenterImpl presenter, Person user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override public void accept(Object o) throws Exception {
        FollowPresenterImpl.onUnfollowed(presenter, user);
    }
}
