/*
 * Builds the drawer header row. Each holder wires throttled click streams from its views to one
 * TopicDrawerListener through small consumer classes. It drives the check-in button and ring from
 * raw touch events and a ring finish listener. The listener given to the adapter constructor is
 * passed to each holder made through createHolder, so all header actions reach the same callback
 * object. Binding fills the nickname, community and avatar from SessionManager's current session.
 */
package com.prirara.tribe.android.module.main.home;

import android.databinding.ViewDataBinding;

import com.daimajia.androidanimations.library.YoYo;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.databinding.MainBinding;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class DrawerHeaderAdapter extends BaseRecyclerAdapter {

  private final TopicDrawerAdapter.TopicDrawerListener listener;

  /**
   * Casts to MainBinding, so the layout returned by getLayoutId must generate that binding class
   * or the cast throws.
   */
  @Override protected BaseViewHolder newViewHolder(ViewDataBinding binding) {
    return createHolder((MainBinding) binding);
  }

  public DrawerHeaderAdapter(TopicDrawerAdapter.TopicDrawerListener listener) {
    this.listener = listener;
  }

  protected DrawerHeaderHolder createHolder(MainBinding binding) {
    DrawerHeaderHolder holder = new DrawerHeaderHolder(binding, listener);
    return holder;
  }

  @Override protected int getLayoutId() {
    return R.layout.item_main_drawer_header;
  }

  static class DrawerHeaderHolder extends BaseViewHolder {

    /**
     * Read by HeaderTouchConsumer on touch-down, which stops it when it is set; it starts as null,
     * which that code checks for.
     */
    YoYo.YoYoString headerAnimation;

    DrawerHeaderHolder(MainBinding binding, TopicDrawerAdapter.TopicDrawerListener listener) {
      super(binding);
      // Sets the asset folder name that the background animation view loads its images from.
      binding.backgroundAnimation.setImageAssetsFolder("images");

      // Each subscription maps one view's throttled clicks to one listener call; clicks anywhere
      // on the header view go through HeaderActionConsumer to openProfile.
      ClickThrottle.clicks(binding.headerView)
          .subscribe(HeaderActionConsumer.create(listener));

      // Avatar clicks go to SettingsActionConsumer, which calls openFeed on the listener.
      ClickThrottle.clicks(binding.avatarImage)
          .subscribe(SettingsActionConsumer.create(listener));

      ClickThrottle.clicks(binding.feedView)
          .subscribe(FeedActionConsumer.create(listener));

      ClickThrottle.clicks(binding.topicView)
          .subscribe(TopicActionConsumer.create(listener));

      ClickThrottle.clicks(binding.taskView)
          .subscribe(TaskActionConsumer.create(listener));

      ClickThrottle.clicks(binding.notificationView)
          .subscribe(ProfileActionConsumer.create(listener));

      ClickThrottle.clicks(binding.logoutView)
          .subscribe(LogoutActionConsumer.create(listener));

      ClickThrottle.clicks(binding.searchView)
          .subscribe(SearchActionConsumer.create(listener));

      // Check-in button
      com.jakewharton.rxbinding2.view.RxView.touches(binding.checkInButton)
          .subscribe(HeaderTouchConsumer.create(this, binding));

      // Ring
      binding.checkInRing.setOnFinishListener(RingProgressListener.create(binding, listener));

    }

    /**
     * Delegates to bindUser; the item must be a Person or the cast throws.
     */
    @Override public void bindItemData(Object item) {
      bindUser((Person) item);
    }

    /**
     * The text and avatar come from SessionManager's current user and community.
     */
    public void bindUser(Person item) {
      ((MainBinding) binding).nicknameText.setText(SessionManager.getCurrentUser().nickname);
      ((MainBinding) binding).communityText.setText(SessionManager.getCurrentCommunity().name);
      ImageLoader.loadImage(((MainBinding) binding).avatarImage, SessionManager.getCurrentUser().avatar);
    }
  }
}
