/*
 * Loads a user's following or fans list 20 at a time and follows or unfollows users, reporting
 * results to the FollowView. Each request runs from the API client through a progress or
 * state-tracking transformer and bindUntilDestroy. Small Consumer classes do the per-step work:
 * some call back into the static handlers here, and others write hasMore directly. Both list loads
 * share page and hasMore, and page advances only after a page reaches the subscriber.
 */
package com.prirara.tribe.android.module.follow.presenter.impl;

import com.prirara.tribe.android.model.entity.FanList;
import com.prirara.tribe.android.model.entity.FollowList;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.follow.view.FollowView;
import com.prirara.tribe.android.module.follow.presenter.FollowPresenter;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class FollowPresenterImpl extends BasePresenter<FollowView>
    implements FollowPresenter {
    // Index of the last loaded page, -1 before the first load.
    int page = -1;

    /**
     * The has-more consumers write this before each page is shown; it stays false until the first
     * response arrives.
     */
    boolean hasMore;

    @Override public boolean isHasMore() {
        return hasMore;
    }

    @Override public void loadFollowing(String userId) {
        // Requests page + 1, so the first call asks for page 0. page is advanced in
        // onFollowPageLoaded, not here, so a request that emits nothing leaves the next call
        // asking for the same page.
        apiClient.getFollow(userId, page + 1, 20)
            .doOnNext(FollowHasMoreConsumer.create(this))
            .compose(RxTransformers.withProgress(view))
            .compose(bindUntilDestroy())
            .subscribe(FollowPageConsumer.create(this));
    }

    static void onFollowPageLoaded(FollowPresenterImpl presenter, FollowList response) {
        presenter.page++;
        presenter.view.showFollowing(response.follows);
    }

    @Override public void loadFans(String userId) {
        apiClient.getFans(userId, page + 1, 20)
            .doOnNext(FansHasMoreConsumer.create(this))
            .compose(RxTransformers.withProgress(view))
            .compose(bindUntilDestroy())
            .subscribe(FansPageConsumer.create(this));
    }

    static void onFansPageLoaded(FollowPresenterImpl presenter, FanList response) {
        presenter.page++;
        presenter.view.showFollowers(response.followers);
    }

    @Override public void follow(Person user) {
        apiClient.follow(user.id)
            .compose(RxTransformers.withStateTracking(view))
            .compose(bindUntilDestroy())
            .subscribe(FollowUserConsumer.create(this, user));
    }

    static void onFollowed(FollowPresenterImpl presenter, Person user) {
        user.followed = true;
        presenter.view.showUser(user);
    }

    @Override public void unfollow(Person user) {
        apiClient.unfollow(user.id)
            .compose(RxTransformers.withStateTracking(view))
            .compose(bindUntilDestroy())
            .subscribe(UnfollowUserConsumer.create(this, user));
    }

    static void onUnfollowed(FollowPresenterImpl presenter, Person user) {
        user.followed = false;
        presenter.view.showUser(user);
    }
}
