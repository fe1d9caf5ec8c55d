package com.prirara.tribe.android.module.main.contract;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import io.reactivex.Observable;

/**
 * What the home screen asks of its presenter. The load methods answer through MainView; the two
 * that return a stream leave the subscription to the screen.
 */
public interface MainContract extends BasePresenter {

  /**
   * Topics for the tabs, the drawer list and the discuss popup (MainView.showBlogs).
   */
  void loadTopics();

  /**
   * The current member of the community (MainView.showUserInfo).
   */
  void loadMembers();

  /**
   * The unread notification count for both badges (MainView.showBanners).
   */
  void loadUnreadCount();

  /**
   * Makes the given member the session's current user, so the drawer header shows it.
   */
  void loadUser(Person person);

  /**
   * The current member's full profile; errors are reported to the view and end the stream empty.
   */
  Observable<Person> loadPerson();

  /**
   * Today's check-in; errors reach the subscriber.
   */
  Observable<Checkin> loadCheckins();
}
