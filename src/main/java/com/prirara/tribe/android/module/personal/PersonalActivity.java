/*
 * Shows a member's profile page, letting its owner edit the profile or log out and letting another
 * member follow. initView decides ownership by comparing memberId with the session user and builds
 * the three pager pages; initData registers on the bus and asks the presenter for the person,
 * which comes back through showMemberProfile to fill the header, follow state, photo wall and bio.
 * Follow and unfollow go to the presenter, and hideLoading redraws the follow state from the
 * person the presenter holds. On one's own page a highlight guide is built until the cache flag
 * set in showGuide is present.
 */
package com.prirara.tribe.android.module.personal;

import android.app.Dialog;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.navigation.ActivityNavigator;
import com.huohuashe.haizeiwang.R;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.PersonalActivityBinder;
import com.prirara.tribe.android.event.MemberProfileUpdateEvent;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.adapter.BaseFragmentPagerAdapter;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.personal.presenter.ProfileView;
import com.prirara.tribe.android.module.personal.presenter.impl.ProfilePresenter;
import com.prirara.tribe.android.module.personal.view.PersonalProfileView;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import java.util.List;

/**
 * A member's page: the header (photo wall, avatar, level, reputation, follow counts) with follow,
 * or on one's own page edit profile and log out, above three tabs: bio, wall and the member's
 * posts. memberId and comment are injected from the intent; a comment opens the wall at it.
 */
public class PersonalActivity extends BaseActivity<PersonalActivityBinder, ProfileView>
    implements PersonalProfileView {

  String memberId;
  BlogComment comment;

  /**
   * Set once in initView; it picks between logout and edit on one side and follow on the other,
   * and it gates the avatar tap and the profile-update reload.
   */
  private boolean isOwnProfile;
  private BaseFragmentPagerAdapter pagerAdapter;
  /**
   * Built only on one's own page until the guide has been shown once.
   */
  private zhy.com.highlight.HighLight guideOverlay;

  @Override protected int getLayoutId() {
    return R.layout.activity_personal;
  }

  @Override public void beforeViewBound() {
    ActivityNavigator.injectPersonal(this);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ActivityNavigator.savePersonalState(this, outState);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    ActivityNavigator.restorePersonalState(this, savedInstanceState);
  }

  @Override protected ProfileView createPresenter() {
    return new ProfilePresenter<PersonalActivity>();
  }

  @Override protected void initView() {
    Person user = SessionManager.getCurrentUser();
    // False when nobody is logged in or memberId is empty, so in those cases the page behaves as
    // another member's: no logout, no edit, and the action button follows.
    isOwnProfile = user != null && !TextUtils.isEmpty(memberId) && memberId.equals(user.id);
    binding.toolbar.rightButton.setText(R.string.logout);
    binding.toolbar.rightButton.setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
    // The follow or edit button appears with the loaded profile.
    binding.actionButton.setVisibility(View.GONE);

    // The instances are kept in this array so createFragment returns the same fragments each time;
    // their order matches the titles below (0 bio, 1 wall, 2 posts), and showMemberProfile relies
    // on index 0 being the bio fragment.
    final Fragment[] pages = {
        ActivityNavigator.personalFragmentBuilder().build(),
        ActivityNavigator.personalListBuilder(memberId).setComment(comment).build(),
        ActivityNavigator.feedFragmentBuilder(FeedType.PERSONAL).memberId(memberId).build()};
    pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), new String[]{
        getString(R.string.personal_tab_bio), getString(R.string.personal_tab_wall),
        getString(R.string.personal_tab_posts)}) {
      @Override protected Fragment createFragment(int position) {
        return pages[position];
      }
    };
    // With three pages the limit is 2, so all pages stay alive while swiping and none is rebuilt,
    // which keeps the bio fragment available when the profile arrives.
    binding.viewPager.setOffscreenPageLimit(pages.length - 1);
    binding.viewPager.setAdapter(pagerAdapter);
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    if (comment != null) {
      // Index 1 is the wall tab, where the given comment is shown.
      binding.viewPager.setCurrentItem(1);
    }
  }

  @Override protected void initData() {
    // Profile updates from the edit screen arrive through onMemberProfileUpdateEvent.
    EventBus.getBus().register(this);
    presenter.loadPerson(memberId);
    // The flag is written by showGuide, so the overlay is built only until the guide has been
    // shown once; on later visits guideOverlay stays null.
    if (isOwnProfile && !MagicTribeApplication.getCache().getBoolean("guide_personal")) {
      guideOverlay = new zhy.com.highlight.HighLight(this)
          .enableNext()
          .maskColor(AppUtils.getColor(R.color.color_B2000000))
          .setOnLayoutCallback(PersonalActivityCallback.create(this));
    }
  }

  @Override protected void initEvents() {
    ClickThrottle.clicks(binding.toolbar.backButton).subscribe(click -> onBackPressed());
    ClickThrottle.clicks(binding.toolbar.rightButton).subscribe(click -> showLogoutDialog());
    ClickThrottle.clicks(binding.actionButton).subscribe(click -> onActionClick());
    // On another member's page a tap on the avatar does nothing.
    ClickThrottle.clicks(binding.avatar).subscribe(click -> {
      if (isOwnProfile) {
        openEditProfile();
      }
    });
    ClickThrottle.clicks(binding.followingsCount).subscribe(
        click -> ActivityNavigator.followBuilder(memberId, true).start(this));
    ClickThrottle.clicks(binding.followersCount).subscribe(
        click -> ActivityNavigator.followBuilder(memberId, false).start(this));
  }

  @Override public void showMemberProfile(Person person) {
    binding.toolbar.titleText.setText(person.nickname);
    binding.nickname.setText(person.nickname);
    ImageLoader.loadImage(binding.avatar, person.avatar);
    binding.levelIcon.setImageResource(ImageUtils.getLevelIcon(person.level));
    binding.reputation.setText(getString(R.string.personal_reputation, person.reputation));
    showFollowState(person);
    showGallery(person.gallery);
    // The bio is set last, on the bio fragment held at index 0 of the pager.
    presenter.preloadImages();
    ((PersonalBioFragment) pagerAdapter.getItem(0)).setBio(person.bio);
  }

  /**
   * The presenter also calls this once a follow or unfollow has gone through and it has changed
   * the person it holds, so the button and counts are drawn again from that person.
   */
  @Override public void hideLoading() {
    super.hideLoading();
    // The presenter may still hold no person when loading ends before the profile arrives, so the
    // redraw is skipped then.
    if (presenter != null && presenter.getPerson() != null) {
      showFollowState(presenter.getPerson());
    }
  }

  @Override @Subscribe public void onMemberProfileUpdateEvent(MemberProfileUpdateEvent event) {
    // Only one's own page reloads; on another member's page the event is ignored.
    if (isOwnProfile) {
      presenter.loadPerson(memberId);
    }
  }

  /**
   * Example: followed with isFollowingMe shows both_follow, followed alone shows already_follow,
   * not followed shows add_follow; the selected state mirrors followed, and is always off on one's
   * own page.
   */
  private void showFollowState(Person person) {
    binding.followingsCount.setText(getString(R.string.personal_followings, person.followingsCount));
    binding.followersCount.setText(getString(R.string.personal_followers, person.followerCount));
    binding.actionButton.setVisibility(View.VISIBLE);
    if (isOwnProfile) {
      binding.actionButton.setText(R.string.edit_my_profile);
      binding.actionButton.setSelected(false);
    } else {
      binding.actionButton.setText(!person.followed ? R.string.add_follow
          : person.isFollowingMe ? R.string.both_follow : R.string.already_follow);
      binding.actionButton.setSelected(person.followed);
    }
  }

  /**
   * The wall photos as a row of thumbnails; a member without photos shows none.
   */
  private void showGallery(List<String> gallery) {
    binding.galleryLayout.removeAllViews();
    // A null gallery is treated as empty, so the loop does not run and the row stays cleared.
    int size = gallery == null ? 0 : gallery.size();
    for (int i = 0; i < size; i++) {
      ImageView photo = new ImageView(this);
      // Each thumbnail is a 64dp square with 8dp margins on its right and top, converted to pixels
      // for this screen.
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams((int) AppUtils.dpToPx(64), (int) AppUtils.dpToPx(64));
      layoutParams.rightMargin = (int) AppUtils.dpToPx(8);
      layoutParams.topMargin = (int) AppUtils.dpToPx(8);
      photo.setLayoutParams(layoutParams);
      photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
      ImageLoader.loadImageSimple(photo, gallery.get(i));
      binding.galleryLayout.addView(photo);
    }
  }

  private void onActionClick() {
    // On another member's page the button does nothing until the presenter holds a person, since
    // follow and unfollow need its id and state.
    Person person = presenter.getPerson();
    if (isOwnProfile) {
      openEditProfile();
    } else if (person != null) {
      if (person.followed) {
        presenter.unfollow(person.id);
      } else {
        presenter.follow(person.id);
      }
    }
  }

  private void openEditProfile() {
    ActivityNavigator.editProfileBuilder(memberId, false).start(this);
  }

  private void showLogoutDialog() {
    AlertDialog dialog = new AlertDialog.Builder(this)
        .setMessage(R.string.logout_confirm)
        .setPositiveButton(R.string.logout, null)
        .setNegativeButton(R.string.cancel, null)
        .show();
    // The listeners go on the buttons after show() because getButton answers null before the
    // dialog is shown; set on the Button itself they replace AlertDialog's own close-on-click, so
    // closing is left to them, as logout does before calling the presenter.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        .setOnClickListener(ActivityDialogClickListener.create(this, dialog));
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        .setOnClickListener(DialogClickListener.create(dialog));
  }

  final void logout(Dialog dialog) {
    // The dialog is closed before the presenter starts logging out.
    dialog.dismiss();
    presenter.logout();
  }

  /**
   * Runs once the page is laid out: points at the avatar, the level and the reputation in turn.
   */
  final void showGuide() {
    // each tip sits under its view, aligned with the view's left edge
    zhy.com.highlight.position.OnBaseCallback below = new zhy.com.highlight.position.OnBaseCallback() {
      @Override public void getPosition(float rightMargin, float bottomMargin, RectF rect,
          zhy.com.highlight.HighLight.MarginInfo margin) {
        // Each tip is placed by its highlighted view's rect: left edges aligned, tip top 4dp below
        // the view's bottom.
        margin.leftMargin = rect.left;
        margin.topMargin = rect.bottom + AppUtils.dpToPx(4.0F);
      }
    };
    // The avatar gets a circular highlight, the level icon and the reputation text rounded
    // rectangles, all placed with the same below callback.
    guideOverlay.addHighLight(R.id.avatar, R.layout.layout_guide_avatar_personal, below,
            new zhy.com.highlight.shape.CircleLightShape(0.0F, 0.0F, 0.0F))
        .addHighLight(R.id.level_icon, R.layout.layout_guide_level_personal, below,
            new zhy.com.highlight.shape.RectLightShape(0.0F, 0.0F, 0.0F, 4.0F, 4.0F))
        .addHighLight(R.id.reputation, R.layout.layout_guide_reputation_personal, below,
            new zhy.com.highlight.shape.RectLightShape(0.0F, 0.0F, 0.0F, 4.0F, 4.0F));
    guideOverlay.show();
    // The flag is written as soon as the guide is shown, so it is not shown again even if it is
    // left before the last tip.
    MagicTribeApplication.getCache().putBoolean("guide_personal", true);
  }
}
