/*
 * Callbacks a follow screen implements to display one person plus the lists of people they follow
 * and people following them.
 */
package com.prirara.tribe.android.module.follow.view;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.view.BaseView;

import java.util.List;

public interface FollowView extends BaseView {

    void showUser(Person person);

    void showFollowing(List<Person> followings);

    void showFollowers(List<Person> followers);

}
