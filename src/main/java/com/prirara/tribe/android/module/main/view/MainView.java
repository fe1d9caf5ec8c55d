/*
 * Declares what the main screen must show, namely the user's Person, an UnreadBadge for the
 * banners and a list of ItemModel blog entries.
 */
package com.prirara.tribe.android.module.main.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.LikeEvent;
import com.prirara.tribe.android.event.MemberProfileUpdateEvent;
import com.prirara.tribe.android.event.PostSelectedEvent;
import com.prirara.tribe.android.model.entity.ItemModel;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.model.entity.UnreadBadge;
import com.prirara.tribe.android.module.base.view.BaseView;

import java.util.List;

public interface MainView extends BaseView {

    void showUserInfo(Person person);

    void showBanners(UnreadBadge unreadBadge);

    void showBlogs(List<ItemModel> blogList);

    @Subscribe void onLikeEvent(LikeEvent event);

    @Subscribe void onPublishBlogEvent(PostSelectedEvent event);

    @Subscribe void onMemberProfileUpdateEvent(MemberProfileUpdateEvent event);

}
