/*
 * Contract for a screen showing a member's profile: it turns a loading indicator on and off, shows
 * a Person, and has an RxBus-annotated handler that receives member profile update events.
 */
package com.prirara.tribe.android.module.personal.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.MemberProfileUpdateEvent;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface PersonalProfileView extends BaseView {

    /**
     * 显示加载提示
     */
    void showLoading();

    /**
     * 隐藏加载提示
     */
    void hideLoading();

    /**
     * 显示用户信息
     */
    void showMemberProfile(Person person);

    /**
     * 当用户更新信息的时候以相应的回调
     */
    @Subscribe
    void onMemberProfileUpdateEvent(MemberProfileUpdateEvent event);

}
