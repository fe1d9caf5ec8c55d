/*
 * Declares the follow screen's presenter operations: paged loading of a user's following or fans
 * list, a more-pages flag, and following or unfollowing a Person.
 */
package com.prirara.tribe.android.module.follow.presenter;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface FollowPresenter extends BasePresenter {

    boolean isHasMore();

    void loadFollowing(String userId);

    void loadFans(String userId);

    void follow(Person user);

    void unfollow(Person user);
}
