/*
 * Shows a paged list of people who follow, or are followed by, the member whose id arrives in the
 * launch extras. beforeViewBound injects memberId and followed. initView works out whether that
 * member is the signed-in user and wires up the list and endless scrolling, and initData picks the
 * title and requests the first page. The presenter delivers each page through showFollowers or
 * showFollowing, which append to the list the adapter reads. Follow and unfollow taps go to the
 * presenter with the tapped Person, and showUser refreshes that row.
 */
package com.prirara.tribe.android.module.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.databinding.ActivityFollowBinding;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.follow.adapter.FollowAdapter;
import com.prirara.tribe.android.module.follow.presenter.FollowPresenter;
import com.prirara.tribe.android.module.follow.presenter.impl.FollowPresenterImpl;
import com.prirara.tribe.android.module.follow.view.FollowView;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import com.prirara.tribe.android.util.scroll.EndlessLinearScrollListener;

import app.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FollowActivity extends BaseActivity implements FollowAdapter.FollowListener,
    FollowView {

  /**
   * Package-private so FollowActivityBundler can write it directly; it holds the member whose list
   * is shown.
   */
  String memberId;
  /**
   * True loads the people the member follows and false loads the member's fans; the flag also
   * picks the title.
   */
  boolean followed;

  /**
   * Single backing list shared with the adapter, so every change to it must be followed by an
   * adapter notify call.
   */
  private final List<Person> items = new ArrayList<>();
  private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
  private boolean isOwnProfile = false;

  protected BasePresenter providePresenter() {
    return createPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_follow;
  }

  @Override public boolean isSupportSwipeBack() {
    return true;
  }

  protected FollowPresenter createPresenter() {
    return new FollowPresenterImpl();
  }

  @Override protected void initView() {
    ((ActivityFollowBinding) binding).toolbar.rightButton.setVisibility(View.GONE);

    // A null or empty memberId never counts as the own profile.
    if (!TextUtils.isEmpty(memberId) && memberId.equals(SessionManager.getCurrentUser().id)) {
      isOwnProfile = true;
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    ((ActivityFollowBinding) binding).recyclerView.setLayoutManager(layoutManager);

    // isOwnProfile is fixed into the row binder here, so it must be settled before this line.
    adapter.register(Person.class, new FollowAdapter(this, isOwnProfile));
    ((ActivityFollowBinding) binding).recyclerView.setAdapter(adapter);

    ((ActivityFollowBinding) binding).recyclerView.addOnScrollListener(
        new EndlessLinearScrollListener(layoutManager) {
          @Override public void onLoadMore(int page) {
            // The page number is ignored. The presenter tracks paging, and this only asks for the
            // next batch while the presenter reports more.
            if (((FollowPresenter) presenter).isHasMore()) {
              loadFollowList();
            }
          }
        });

    ClickThrottle.clicks(((ActivityFollowBinding) binding).toolbar.backButton).subscribe(
        FollowBackConsumer.create(FollowActivity.this));
  }

  @Override protected void initData() {
    // followed takes precedence over isOwnProfile, which initView has already set.
    if (followed) {
      ((ActivityFollowBinding) binding).toolbar.titleText.setText(R.string.following);
    } else if (isOwnProfile) {
      ((ActivityFollowBinding) binding).toolbar.titleText.setText(R.string.my_fans);
    } else {
      ((ActivityFollowBinding) binding).toolbar.titleText.setText(R.string.ta_fans);
    }

    loadFollowList();
  }

  @Override public void beforeViewBound() {
    // Copies the launch extras into memberId and followed, which initView and initData read.
    ActivityNavigator.injectFollow(this);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keeps memberId and followed across activity recreation; onRestoreInstanceState reads them
    // back.
    ActivityNavigator.saveFollowState(this, outState);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    ActivityNavigator.restoreFollowState(this, savedInstanceState);
  }

  public void loadFollowList() {
    if (followed) {
      ((FollowPresenter) presenter).loadFollowing(memberId);
    } else {
      ((FollowPresenter) presenter).loadFans(memberId);
    }
  }

  /**
   * Pages are appended and never cleared, so repeated loads add up to one growing list.
   */
  @Override public void showFollowers(List<Person> persons) {
    items.addAll(persons);
    adapter.notifyDataSetChanged();
  }

  @Override public void showFollowing(List<Person> persons) {
    items.addAll(persons);
    adapter.notifyDataSetChanged();
  }

  @Override public void showUser(Person user) {
    // Finds the row by equals against the person the presenter returns, then redraws only that
    // row.
    int index = items.indexOf(user);
    adapter.notifyItemChanged(index);
  }

  @Override public void onUserClick(String userId) {
    ActivityNavigator.personalBuilder(userId).start(this);
  }

  @Override public void onFollowClick(int position) {
    // position indexes items directly, since the adapter reads this same list.
    Person person = items.get(position);
    ((FollowPresenter) presenter).follow(person);
  }

  @Override public void onUnfollowClick(int position) {
    Person person = items.get(position);
    ((FollowPresenter) presenter).unfollow(person);
  }
}
