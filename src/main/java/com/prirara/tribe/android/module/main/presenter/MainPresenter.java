package com.prirara.tribe.android.module.main.presenter;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.model.entity.UnreadBadge;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.main.contract.MainContract;
import com.prirara.tribe.android.module.main.view.MainView;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

/**
 * Home screen presenter. Load errors are shown by the view and end the stream quietly, except the
 * check-in's, which the screen handles itself.
 */
public class MainPresenter extends BasePresenter<MainView> implements MainContract {

  @Override public void loadTopics() {
    apiClient.getTopics()
        .compose(RxTransformers.withStateTracking(view))
        .compose(bindUntilDestroy())
        .subscribe(topicList -> view.showBlogs(topicList.topics));
  }

  @Override public void loadMembers() {
    apiClient.membersMe()
        .compose(RxTransformers.withStateTracking(view))
        .compose(bindUntilDestroy())
        .subscribe(person -> view.showUserInfo(person));
  }

  /**
   * The badges show only while something is unread.
   */
  @Override public void loadUnreadCount() {
    apiClient.getNotificationCount()
        .compose(RxTransformers.withStateTracking(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> view.showBanners(
            new UnreadBadge(response.count > 0, String.valueOf(response.count))));
  }

  /**
   * The member keeps the session token of the current user (SessionManager.updateUser).
   */
  @Override public void loadUser(Person person) {
    SessionManager.updateUser(person);
  }

  @Override public Observable<Person> loadPerson() {
    // This requires a current user. Its id is read when loadPerson is called, not on subscribe.
    return apiClient.getPerson(SessionManager.getCurrentUser().id)
        .compose(RxTransformers.withStateTracking(view))
        .compose(bindUntilDestroy());
  }

  @Override public Observable<Checkin> loadCheckins() {
    return apiClient.checkins()
        .compose(RxTransformers.ioToMainTransformer())
        .compose(bindUntilDestroy());
  }
}
