/*
 * Welcome screen showing the current community's welcome images in a pager with a page indicator,
 * plus register and login buttons. Each button logs an analytics event and starts its screen. The
 * activity registers on the event bus in initView and closes itself when a RefreshEvent or
 * RegisterEvent arrives. If pendingLogin is true when initEvents runs, the login screen opens at
 * once, as if the login button had been tapped.
 */
package com.prirara.tribe.android.module.account;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.databinding.LoginRegisterActivityBinder;
import com.prirara.tribe.android.databinding.WelcomeItemBinder;
import com.prirara.tribe.android.event.RefreshEvent;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.account.view.AccountView;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import app.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterActivity
    extends BaseActivity<LoginRegisterActivityBinder, BasePresenter>
    implements AccountView {

  /**
   * Read only in initEvents; true opens the login screen immediately and records the same
   * analytics event as a tap.
   */
  boolean pendingLogin;

  @Override protected void initView() {
    // Registration is what makes the two @Subscribe methods below receive events.
    EventBus.getBus().register(this);
    ActivityNavigator.injectLoginRegister(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_login_register;
  }

  @Override protected void initEvents() {
    ImageLoader.loadBackground(binding.getRoot(), SessionManager.getCurrentCommunity().backgroundUrl);

    ClickThrottle.clicks(binding.registerButton).subscribe(click -> onRegisterClick());
    ClickThrottle.clicks(binding.loginButton).subscribe(click -> onLoginClick());

    // The adapter builds every page in its constructor, so all welcome images start loading here.
    binding.viewPager.setAdapter(new WelcomePagerAdapter());
    binding.pageIndicator.setViewPager(binding.viewPager);

    if (pendingLogin) {
      onLoginClick();
    }
  }

  public void onRegisterClick() {
    Analytics.trackEvent("REGISTER_CLICKED");
    ActivityNavigator.registerBuilder()
        .start(this);
  }

  public void onLoginClick() {
    Analytics.trackEvent("LOGIN_CLICKED");
    ActivityNavigator.accountBuilder()
        .start(this);
  }

  /**
   * A RefreshEvent closes this page, whichever screen posted it.
   */
  @Subscribe
  public void onLoginEvent(RefreshEvent event) {
    closePage();
  }

  @Subscribe
  public void onRegisterEvent(RegisterEvent event) {
    closePage();
  }

  /**
   * Caches one inflated view per welcome image and adds or removes those same views as the pager
   * asks.
   */
  private class WelcomePagerAdapter extends PagerAdapter {

    /**
     * Fixed when the adapter is built; images added to the community list later do not change the
     * page count.
     */
    private final int count = SessionManager.getCurrentCommunity().welcomeImages.size();
    private List<View> views = new ArrayList<>();

    private WelcomePagerAdapter() {
      LayoutInflater layoutInflater = getLayoutInflater();
      // Pages are inflated with attachToRoot false and only added to the pager in instantiateItem.
      // Each image loads with a transparent placeholder.
      for (int i = 0; i < count; i++) {
        WelcomeItemBinder viewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_welcome, binding.viewPager, false);
        views.add(viewBinding.getRoot());
        ImageLoader.loadSuffixedImageWithOptions(viewBinding.imageView, SessionManager.getCurrentCommunity().welcomeImages.get(i), false, R.drawable.transparent_background);
      }
    }

    @Override public int getCount() {
      return count;
    }

    /**
     * instantiateItem returns the page view itself, so identity comparison matches a page to its
     * view.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    /**
     * The view stays in the list after removal, so the same instance is re-added when the page
     * returns.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      container.addView(views.get(position));
      return views.get(position);
    }
  }
}
