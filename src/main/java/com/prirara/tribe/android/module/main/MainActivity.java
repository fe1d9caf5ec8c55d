/*
 * Runs the app's home screen: a view pager of feed pages under a sliding tab strip, a start-side
 * drawer with a header row and topic rows, a floating add menu, and a bottom task panel that
 * slides between collapsed and expanded. initData wires every view and listener. initEvents then
 * asks the presenter to load topics and members, and the MainView callbacks (showBlogs,
 * showUserInfo, showBanners) fill in the pager, the drawer, the topic popup and the unread badges.
 * Shared state includes taskHeaderExpanded, discussPopupShowing, pagerAdapter (null until
 * showBlogs runs) and the cached flags "task_header_clicked", "app_first_open" and
 * "task_check_in". Bus events for likes, publishing and profile changes reach the @Subscribe
 * methods only after initData registers the activity at its end.
 */
package com.prirara.tribe.android.module.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Vibrator;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huohuashe.haizeiwang.R;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.DiscussItemBinder;
import com.prirara.tribe.android.databinding.DiscussPopupBinder;
import com.prirara.tribe.android.databinding.InfoDialogBinder;
import com.prirara.tribe.android.databinding.MainActivityBinder;
import com.prirara.tribe.android.databinding.MainBinding;
import com.prirara.tribe.android.event.HomeTitleClickEvent;
import com.prirara.tribe.android.event.LikeEvent;
import com.prirara.tribe.android.event.MemberProfileUpdateEvent;
import com.prirara.tribe.android.event.PostSelectedEvent;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.model.entity.ItemModel;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.model.entity.UnreadBadge;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.main.home.DrawerHeaderAdapter;
import com.prirara.tribe.android.module.main.home.FeedPagerAdapter;
import com.prirara.tribe.android.module.main.home.TaskAdapter;
import com.prirara.tribe.android.module.main.home.TopicDrawerAdapter;
import com.prirara.tribe.android.module.main.contract.MainContract;
import com.prirara.tribe.android.module.main.presenter.MainPresenter;
import com.prirara.tribe.android.module.main.task.Task;
import com.prirara.tribe.android.module.main.view.MainView;
import com.prirara.tribe.android.module.main.welcome.WelcomeDialog;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.MessageFactory;
import com.prirara.tribe.android.util.PopupHelper;
import com.prirara.tribe.android.util.ScreenUtil;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.SystemUtils;
import com.prirara.tribe.android.util.TaskManager;
import com.prirara.tribe.android.util.animation.PulseAnimator;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import com.prirara.tribe.android.util.scroll.CancelCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import app.navigation.ActivityNavigator;

/**
 * Acts as the drawer listener, the listener for topic-row and task-row clicks, and the MainView
 * the presenter reports to, so all of those callbacks land in this class.
 */
public class MainActivity extends BaseActivity<MainActivityBinder, MainContract>
        implements DrawerLayout.DrawerListener, TopicDrawerAdapter.TopicDrawerListener,
        TaskAdapter.TaskListener, MainView {
  /**
   * Drawer list adapter; Person rows use DrawerHeaderAdapter and ItemModel rows use
   * TopicDrawerAdapter.
   */
  private final MultiTypeAdapter headerAdapter = new MultiTypeAdapter();

  /**
   * Both initData and showBlogs put a new Person at index 0, which is why notifyItemChanged(0) is
   * used to refresh the drawer header row.
   */
  private final Items headerItems = new Items();

  /**
   * Backs the task panel list; updateTaskHeader clears and refills taskItems from
   * TaskManager.buildTaskList before notifying.
   */
  private MultiTypeAdapter taskAdapter = new MultiTypeAdapter();
  private Items taskItems = new Items();
  /**
   * True while the topic popup is up; only showDiscussPopup and hideDiscussPopup change it, and
   * the click on tab index 2 toggles based on it.
   */
  boolean discussPopupShowing;
  /**
   * Set by the Glide listeners; onResume starts the load again while these flags are false.
   */
  private boolean headerImageLoaded;
  private boolean profileImageLoaded;
  FeedPagerAdapter pagerAdapter;
  private RecyclerView discussRecyclerView;
  private PopupWindow discussPopup;
  /**
   * Changed only in animateTaskHeader; expandTaskHeader and collapseTaskHeader check it so they
   * don't animate into the state the panel is already in.
   */
  private boolean taskHeaderExpanded;
  /**
   * Created only on a run where the first-use tip is still shown, so it can be null; onDestroy
   * checks for that before cancelling.
   */
  private PulseAnimator taskCountdownTimer;
  /**
   * Built by the "check_in" task click; next() reads it, so next() expects that branch to have run
   * first.
   */
  private zhy.com.highlight.HighLight guideView;

  @Override protected int getLayoutId() {
    return R.layout.activity_main;
  }

  /**
   * Delegates to newPresenter so a subclass can supply another MainContract implementation without
   * overriding the base hook.
   */
  @Override protected MainContract createPresenter() {
    return newPresenter();
  }

  protected MainContract newPresenter() {
    return new MainPresenter();
  }

  /**
   * Sets up views in one pass. The image loads go first so the requests start early, and the bus
   * registration comes last so events arrive only once the views they touch are wired.
   */
  @Override protected void initData() {
    loadProfileImage();
    loadHeaderBackground();

    binding.content.tvTitle.setText(SessionManager.getCurrentCommunity().name);
    // Title taps are throttled and only posted as HomeTitleClickEvent; this class does not handle
    // that event itself.
    ClickThrottle.throttledClicks(binding.content.titleLayout)
        .subscribe(o -> EventBus.getBus().post(new HomeTitleClickEvent()));

    // With four tabs, a limit of 4 keeps every feed page alive while switching, so no page is
    // rebuilt on the way back.
    binding.content.viewPager.setOffscreenPageLimit(4);

    // the first page counts as selected before any page change happens
    Observable
        .concat(Observable.just(Integer.valueOf(0)),
            com.jakewharton.rxbinding2.support.v4.view.RxViewPager.pageSelections(binding.content.viewPager))
        .subscribe(position -> {
          // Maps page positions to analytics events. For example, selecting position 3 logs
          // VIEW_FEED_FOLLOW, and position 2 logs nothing here because tab 2's click opens the
          // topic popup below.
          switch (position) {
            case 0:
              Analytics.trackEvent("VIEW_FEED_SELECTED");
              break;
            case 1:
              Analytics.trackEvent("VIEW_FEED_LATEST");
              break;
            case 3:
              Analytics.trackEvent("VIEW_FEED_FOLLOW");
              break;
            default:
              break;
          }
        });

    binding.content.tabLayout.setCustomTabView(R.layout.item_main_tab, R.id.tv_tab_title);
    // Holds per-tab click handlers by position; only index 2 gets one, which toggles the topic
    // popup.
    SparseArray<View.OnClickListener> listeners = new SparseArray<>();
    listeners.put(2, v -> {
      if (discussPopupShowing) {
        hideDiscussPopup();
      } else {
        showDiscussPopup();
      }
    });

    binding.content.tabLayout.setCustomClickListeners(listeners);
    binding.content.tabLayout.setInitView(new SlidingTabLayout.TabViewCallback() {

      @Override public void onTabInit(View pager, TextView tabTitle, int position) {

      }

      // Selected titles are bold and unselected ones normal, so the active tab stands out without
      // a color change.
      @Override public void onTabSelected(View pager, TextView tabTitle, int position) {
        tabTitle.setTypeface(null, Typeface.BOLD);
      }

      @Override public void onTabUnselected(View pager, TextView tabTitle, int position) {
        tabTitle.setTypeface(null, Typeface.NORMAL);
      }
    });

    // Icons are given in tab order, positions 0 to 3.
    binding.content.tabLayout.setLeftImages(new int[] {
        R.drawable.ic_home_recommend_n, R.drawable.ic_home_new_n,
        R.drawable.ic_home_discuss_n, R.drawable.ic_home_attention_n
    });
    binding.content.tabLayout.setSelectedIndicatorColors(Color.WHITE);
    binding.content.tabLayout.setSelectedIndicatorThickness(ScreenUtil.dp2px(3));
    binding.content.tabLayout.setSelectedIndicatorVerticalOffset(ScreenUtil.dp2px(4));
    binding.content.tabLayout.setSelectedIndicatorRoundEdge(true);
    binding.content.tabLayout.setSelectionIndicatorReductionLeft(ScreenUtil.dp2px(2));
    binding.content.tabLayout.setBackground(0);
    binding.content.tabLayout.setDividerColors(0);
    binding.content.tabLayout.setIndicatorDrawMode(4);

    // Normal, pressed and ripple colors are all the accent color, so the button keeps one color
    // when touched.
    binding.content.addMenu
        .setMenuButtonColorNormal(AppUtils.getColor(R.color.colorAccent));
    binding.content.addMenu
        .setMenuButtonColorPressed(AppUtils.getColor(R.color.colorAccent));
    binding.content.addMenu
        .setMenuButtonColorRipple(AppUtils.getColor(R.color.colorAccent));
    binding.content.addMenu.setClosedOnTouchOutside(true);
    binding.content.addMenu.getMenuIconView()
        .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_plus_sign));

    // The main button only toggles the menu (animated). The toggle listener logs CLICK_PUBLISH on
    // opening, not on closing.
    binding.content.addMenu.setOnMenuButtonClickListener(v -> {
      binding.content.addMenu.toggle(true);
    });
    binding.content.addMenu.setOnMenuToggleListener(opened -> {
      if (opened) {
        Analytics.trackEvent("CLICK_PUBLISH");
      }
    });

    // The drawer starts with just the placeholder Person row; showBlogs later rebuilds the list
    // with the topic rows.
    binding.drawerLayout.addDrawerListener(this);
    headerAdapter.register(Person.class, new DrawerHeaderAdapter(this));
    headerAdapter.register(ItemModel.class, new TopicDrawerAdapter(this));
    headerItems.add(new Person());
    headerAdapter.setItems(headerItems);
    binding.drawerList.setLayoutManager(new LinearLayoutManager(this));
    binding.drawerList.setAdapter(headerAdapter);

    // Both entries go through openCreateBlog, which closes the menu before opening the writer with
    // type "Link" or "Blog".
    ClickThrottle.clicks(binding.content.editLink).subscribe(v -> openCreateBlog("Link"));
    ClickThrottle.clicks(binding.content.editBlog).subscribe(v -> openCreateBlog("Blog"));
    ClickThrottle.clicks(binding.content.titleAvatar).subscribe(v -> onSelfIconClick());
    // The header icon passes true and the drawer's entry passes false; the flag only picks the
    // analytics event name.
    ClickThrottle.clicks(binding.content.ivNotificationHeader).subscribe(v -> openNotifications(true));
    ClickThrottle.clicks(binding.content.ivSearch).subscribe(v -> openMessages());
    ClickThrottle.clicks(binding.content.taskHeader).subscribe(v -> onTaskHeaderClick());

    // Only onFling acts. Every callback returns false, so the detector never reports the touch as
    // consumed.
    final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
      @Override public boolean onDown(MotionEvent e) {
        return false;
      }

      @Override public void onShowPress(MotionEvent e) {

      }

      @Override public boolean onSingleTapUp(MotionEvent e) {
        return false;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
      }

      @Override public void onLongPress(MotionEvent e) {

      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Compares the fling's start and end y. For example, a touch down at y=600 and up at y=450
        // gives 150 > 100 and expands a collapsed panel; the reverse direction collapses an
        // expanded one. Moves of 100px or less do nothing.
        if (e1.getY() - e2.getY() > 100 && !taskHeaderExpanded) { //该滚动为上
          expandTaskHeader();
        } else {
          if (e2.getY() - e1.getY() > 100 && taskHeaderExpanded) { //该滚动为下
            collapseTaskHeader();
          }
        }
        return false;
      }
    });

    // The listener returns the detector's result, which is false from every callback above, so the
    // header's own click handling still receives the touches.
    binding.content.taskHeader
        .setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

    // Up arrow marks the collapsed state; animateTaskHeader swaps it each time the panel moves.
    binding.content.taskArrow.setImageResource(R.drawable.ic_arrow_up);

    taskAdapter.register(Task.class, new TaskAdapter(this));
    taskAdapter.setItems(taskItems);
    binding.content.taskList.setLayoutManager(new LinearLayoutManager(this));
    binding.content.taskList.setAdapter(taskAdapter);

    // First-use tip: until "task_header_clicked" is cached, the tip pulses and the panel is not
    // auto-expanded. Once the flag is set, updateTaskHeader(true) expands the panel if any tasks
    // remain.
    if (!MagicTribeApplication.getCache().getBoolean("task_header_clicked")) {
      binding.content.clickTipLayout.getRoot().setVisibility(View.VISIBLE);
      taskCountdownTimer = new PulseAnimator(binding.content.clickTipLayout);
      taskCountdownTimer.start();
      updateTaskHeader(false);
    } else {
      binding.content.clickTipLayout.getRoot().setVisibility(View.GONE);
      updateTaskHeader(true);
    }

    ClickThrottle.clicks(binding.drawerNotification).subscribe(v -> openNotifications(false));
    ClickThrottle.clicks(binding.drawerBack).subscribe(v -> collapseMenu());
    ClickThrottle.clicks(binding.drawerProfile).subscribe(v -> openUserProfile());

    // The popup content is inflated once here; its RecyclerView is kept so showBlogs can give it
    // the topic grid later.
    discussPopup = new PopupWindow(this);
    DiscussPopupBinder discussPopupBinder =
        DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_discuss, null, false);
    // The mask is shown together with the popup, and tapping it closes the popup.
    ClickThrottle.clicks(binding.content.mask).subscribe(v -> {
      hideDiscussPopup();
    });
    discussPopup.setContentView(discussPopupBinder.getRoot());
    discussRecyclerView = discussPopupBinder.rvDiscuss;
    discussPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    discussPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    discussPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

    // Only on API 19: each global layout of the app bar re-applies a top padding of the status bar
    // height. The subscription ends when the activity is destroyed.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
      com.jakewharton.rxbinding2.view.RxView.globalLayouts(binding.content.appBarLayout)
          .compose(bindUntilDestroy())
          .subscribe(v -> binding.content.appBarLayout
              .setPadding(0, (int) AppUtils.getDimension(R.dimen.status_bar_height), 0, 0));
    }

    // Fades the title as the app bar collapses. For example, with a toolbar height of 168px, an
    // offset of -84 gives alpha 1 - 84/168 = 0.5, and -168 gives 0.
    binding.content.appBarLayout
        .addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
          int collapseHeight = 0;

          @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // Toolbar height is read on first use instead of at setup, when the view may not be
            // laid out yet.
            if (collapseHeight == 0) {
              collapseHeight = binding.content.toolBar.getHeight();
            }
            float alpha = 1.0f - Math.abs(offset) * 1.0f / collapseHeight;
            binding.content.titleLayout.setAlpha(alpha);
          }
        });

    // Registration lets the @Subscribe methods below receive like, publish and profile-update
    // events.
    EventBus.getBus().register(this);
  }

  /**
   * Loads the current community's header image as the app bar background. The listener records
   * success in headerImageLoaded, and returning false leaves Glide's normal handling of the result
   * in place.
   */
  private void loadHeaderBackground() {
    ImageLoader.loadBackgroundWithListener(binding.content.appBarLayout,
        SessionManager.getCurrentCommunity().headerImageUrl,
        new RequestListener<String, GlideDrawable>() {

          @Override public boolean onException(Exception e, String model,
              Target<GlideDrawable> target, boolean isFirstResource) {
            headerImageLoaded = false;
            return false;
          }

          @Override
          public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
              boolean isFromMemoryCache, boolean isFirstResource) {
            headerImageLoaded = true;
            return false;
          }
        });
  }

  /**
   * Loads the community's drawer image into the drawer background, using the same success-flag
   * pattern as the header image so onResume can retry.
   */
  private void loadProfileImage() {
    ImageLoader.loadBackgroundWithListener(binding.ivDrawerBackground,
        SessionManager.getCurrentCommunity().drawerImageUrl,
        new RequestListener<String, GlideDrawable>() {
          @Override public boolean onException(Exception e, String model,
              Target<GlideDrawable> target, boolean isFirstResource) {
            profileImageLoaded = false;
            return false;
          }

          @Override
          public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
              boolean isFromMemoryCache, boolean isFirstResource) {
            profileImageLoaded = true;
            return false;
          }
        });
  }

  /**
   * The first tap also caches "task_header_clicked" and hides the tip; every tap then flips the
   * panel's expanded state.
   */
  final void onTaskHeaderClick() {
    if (!MagicTribeApplication.getCache().getBoolean("task_header_clicked")) {
      MagicTribeApplication.getCache().putBoolean("task_header_clicked", true);
      binding.content.clickTipLayout.getRoot().setVisibility(View.GONE);
    }
    animateTaskHeader(!taskHeaderExpanded);
  }

  /**
   * Starts the topic and member loads once the views from initData exist.
   */
  @Override protected void initEvents() {
    presenter.loadTopics();
    presenter.loadMembers();
  }

  /**
   * Retries any image that has not loaded, refreshes the unread count, and rebuilds the task panel
   * without expanding it.
   */
  @Override protected void onResume() {
    super.onResume();
    if (!headerImageLoaded) {
      loadHeaderBackground();
    }

    if (!profileImageLoaded) {
      loadProfileImage();
    }

    presenter.loadUnreadCount();

    updateTaskHeader(false);
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  /**
   * Stops the tip's pulse if it was started, and detaches the task adapter before the base
   * teardown.
   */
  @Override protected void onDestroy() {
    if (taskCountdownTimer != null) {
      taskCountdownTimer.cancel();
    }

    binding.content.taskList.setAdapter(null);
    super.onDestroy();
  }

  /**
   * Refreshes the avatar and the drawer header row. On first open ("app_first_open" defaults to
   * true when missing), it loads the person and shows the welcome dialog. The flag is cleared only
   * by the dialog's click callback, so a dismiss without that click leaves it set. Dismissal in
   * either case leads to the push-permission prompt.
   */
  @Override public void showUserInfo(Person person) {
    presenter.loadUser(person);
    ImageLoader.loadImage(binding.content.titleAvatar, person.avatar);
    headerAdapter.notifyItemChanged(0);

    if (MagicTribeApplication.getCache().getBoolean("app_first_open", true)) {
      presenter.loadPerson()
          .subscribe(loadedPerson -> {
            WelcomeDialog welcomeDialog =
                new WelcomeDialog(this, person, loadedPerson,
                    v -> MagicTribeApplication.getCache().putBoolean("app_first_open", false));
            welcomeDialog.setOnDismissListener(dialog -> showPushPermissionDialog());
            welcomeDialog.show();
          });
    }
  }

  /**
   * Rebuilds the drawer rows as the Person placeholder plus the topics, and creates the pager from
   * the tab title array and topics. The pager's callback re-expands the app bar. It then wires
   * page changes and fills the topic popup's grid from the same topics list.
   */
  @Override public void showBlogs(List<ItemModel> topics) {
    headerItems.clear();
    headerItems.add(new Person());
    headerItems.addAll(topics);

    pagerAdapter = new FeedPagerAdapter(getSupportFragmentManager(),
        getResources().getStringArray(R.array.tab_main),
        topics, () -> binding.content.appBarLayout.setExpanded(true));
    binding.content.viewPager.setAdapter(pagerAdapter);
    binding.content.tabLayout.setViewPager(binding.content.viewPager);
    // Tab 2 starts with a down arrow because the popup is closed at this point.
    setTabArrowIcon(false);

    binding.content.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      // Any page change closes the popup and re-expands the app bar when the new page's list is
      // scrolled to the top. The cast expects every page to be a FeedFragment.
      @Override public void onPageSelected(int position) {
        hideDiscussPopup();
        if (((FeedFragment) pagerAdapter.getFragment(position)).isListAtTop()) {
          binding.content.appBarLayout.setExpanded(true);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    // Topics are laid out four per row in the popup.
    discussRecyclerView.setLayoutManager(new FixedGridLayoutManager(this, 4));
    discussRecyclerView.setAdapter(new RecyclerView.Adapter() {

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DiscussItemBinder discussItemBinder = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.item_discuss, parent, false);
        return new DiscussViewHolder(discussItemBinder);
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscussItemBinder discussItemBinder = ((DiscussViewHolder) holder).binding;
        ItemModel topic = topics.get(position);
        ImageLoader.loadImageWithPlaceholder(discussItemBinder.ivTopicIcon, topic.iconUrl,
            R.drawable.ic_default_image);
        discussItemBinder.tvTopicName.setText(topic.name);
        // A topic tap logs it, closes the popup, tells the pager to refresh with the topic id, and
        // renames tab 2. The titles are reread from resources each time, so only index 2 differs:
        // tapping "Art" gives [title0, title1, "Art", title3]. It then scrolls to tab 2.
        ClickThrottle.clicks(discussItemBinder.ivTopicIcon).subscribe(v -> {
          Map<String, Object> properties = new HashMap<>();
          properties.put("topicName", topic.name);
          Analytics.trackEventWithProperties("TOPIC_CLICKED", properties);
          hideDiscussPopup();
          pagerAdapter.refreshTopic(topic.id);
          String[] topics = getResources().getStringArray(R.array.tab_main);
          topics[2] = topic.name;
          pagerAdapter.setTitleArray(topics);
          binding.content.tabLayout.refreshTabTitles();
          binding.content.viewPager.setCurrentItem(2, true);
        });
      }

      @Override public int getItemCount() {
        return topics.size();
      }
    });

    // The drawer items were replaced in place above, so a full refresh is needed.
    headerAdapter.notifyDataSetChanged();
  }

  /**
   * Both unread labels show only when unreadBadge.success is true; their text is set either way.
   */
  @Override public void showBanners(UnreadBadge unreadBadge) {
    binding.tvDrawerUnread.setVisibility(
        unreadBadge.success ? View.VISIBLE : View.GONE);
    binding.content.notificationCount.setVisibility(
        unreadBadge.success ? View.VISIBLE : View.GONE);
    binding.tvDrawerUnread.setText(unreadBadge.text);
    binding.content.notificationCount.setText(unreadBadge.text);
  }

  /**
   * After a like, shows the like-task dialog and rebuilds the task panel, which may now hide if no
   * tasks remain.
   */
  @Subscribe @Override public void onLikeEvent(LikeEvent event) {
    TaskManager.showLikeTaskDialog(this);
    updateTaskHeader(false);
  }

  @Subscribe @Override public void onPublishBlogEvent(PostSelectedEvent event) {
    showPublishSuccessDialog(event.post);
  }

  @Subscribe @Override public void onMemberProfileUpdateEvent(MemberProfileUpdateEvent event) {
    ImageLoader.loadImage(binding.content.titleAvatar, event.profile.avatar);
    headerAdapter.notifyItemChanged(0);
  }

  /**
   * Prompts only when notifications are disabled. The dialog can't be cancelled by back or an
   * outside touch, so the user must pick one of its two buttons.
   */
  final void showPushPermissionDialog() {
    if (!SystemUtils.areNotificationsEnabled2()) {
      new CustomDialog.DialogBuilder(this).setTitle(R.string.alert_notification_auth)
          .setPositiveText(R.string.set_now)
          .setNegativeText(R.string.remind_later)
          .setPositiveClickListener(v -> {
            Analytics.trackEvent("SET_PUSH_CLICKED");
            AppIntents.openNotificationSettings(this);
          })
          .setCanceledOnTouchOutside2(false)
          .setCancelable(false)
          .buildAndShow();
    }
  }

  /**
   * Not cancelable by an outside touch. The onNegative callback dismisses and opens the published
   * blog's detail; onCancel only dismisses.
   */
  private void showPublishSuccessDialog(final Blog blog) {
    final Dialog dialog = new Dialog(this, R.style.Dialog);
    dialog.setCanceledOnTouchOutside(false);
    InfoDialogBinder infoDialogBinder =
        DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_info_layout, null, false);
    infoDialogBinder.setTitle(getString(R.string.publish_success));
    infoDialogBinder.setContent(getString(R.string.check_new_blog));
    infoDialogBinder.setConfirmText(getString(R.string.check));
    infoDialogBinder.setCancelText(getString(R.string.cancel));
    infoDialogBinder.setCallback(new CancelCallback() {
      @Override public void onNegative() {
        dialog.dismiss();
        ActivityNavigator.blogDetailBuilder(blog.id).start(MainActivity.this);
      }

      @Override public void onCancel() {
        dialog.dismiss();
      }
    });
    dialog.setContentView(infoDialogBinder.getRoot());
    dialog.show();
  }

  /**
   * The panel is first hidden, then shown again only when uncompleted tasks remain. In that case
   * the add menu's bottom padding grows by the task header height so the menu sits above the
   * panel's header strip. For example, a count of 0 leaves just the base padding and a hidden
   * panel.
   */
  private void updateTaskHeader(boolean expand) {

    if (binding.content.taskPanel.getVisibility() == View.VISIBLE) binding.content.taskPanel.setVisibility(View.GONE);

    int uncompletedTaskCount = TaskManager.countUncompletedTasks();

    if (uncompletedTaskCount == 0) {
      binding.content.addMenu.setPadding(0, 0, binding.content.addMenu.getPaddingRight(),
          (int) AppUtils.getDimension(R.dimen.main_add_blog_menu_padding_bottom));
      binding.content.taskPanel.setVisibility(View.GONE);
    } else {
      binding.content.taskPanel.setVisibility(View.VISIBLE);
      binding.content.addMenu.setPadding(0, 0, binding.content.addMenu.getPaddingRight(),
          (int) AppUtils.getDimension(R.dimen.main_add_blog_menu_padding_bottom) +
              (int) AppUtils.getDimension(R.dimen.main_task_header_height));
      binding.content.taskNumber.setText(String.valueOf(uncompletedTaskCount));

      taskItems.clear();
      taskItems.addAll(TaskManager.buildTaskList());
      taskAdapter.notifyDataSetChanged();
      // Expansion happens only on request, and expandTaskHeader skips it if the panel is already
      // expanded.
      if (expand) {
        expandTaskHeader();
      }
    }
  }

  /**
   * Opens the feedback dialog.
   */
  @Override public void openTopic() {
    PopupHelper.showFeedbackDialog(this);
  }

  /**
   * Closes the add menu first so it isn't left open when the user returns.
   */
  public void openCreateBlog(String type) {
    binding.content.addMenu.close(true);
    ActivityNavigator.writeBlogBuilder("create", type).start(this);
  }

  public void onSelfIconClick() {
    Analytics.trackEvent("CLICK_SELF_ICON");
    hideDiscussPopup();
    binding.drawerLayout.openDrawer(Gravity.START);
  }

  /**
   * Runs the full back handling, which closes an open drawer. If no feed page consumes the event
   * and the drawer is closed, this moves the task to the back.
   */
  public void collapseMenu() {
    onBackPressed();
    binding.content.addMenu.close(true);
  }

  /**
   * The slide distance is the panel height minus the header height. For example, a 400px panel
   * with a 56px header moves 344px: up when expanding, down when collapsing.
   */
  public void animateTaskHeader(boolean expanded) {
    taskHeaderExpanded = expanded;
    float translateY =
        binding.content.taskPanel.getHeight() - binding.content.taskHeader.getHeight();
    TranslateAnimation animation =
        new TranslateAnimation(0, 0, 0, taskHeaderExpanded ? -translateY : translateY);
    animation.setDuration(300);
    binding.content.taskPanel.startAnimation(animation);
    binding.content.taskArrow.setImageResource(
        taskHeaderExpanded ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      // A TranslateAnimation does not move the view's layout, so the end position is fixed with
      // new layout params. When collapsed, bottomMargin is the header height dimension minus the
      // panel height (56 - 400 = -344), which leaves only the header strip on screen. The new
      // params carry only size, that margin and bottom gravity.
      @Override public void onAnimationEnd(Animation animation) {
        binding.content.taskPanel.clearAnimation();
        int width = binding.content.taskPanel.getWidth();
        int height = binding.content.taskPanel.getHeight();
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(width, height);
        lp.bottomMargin = taskHeaderExpanded ? 0 :
            (int) AppUtils.getDimension(R.dimen.main_task_header_height)
                - binding.content.taskPanel.getHeight();
        lp.gravity = Gravity.BOTTOM;
        binding.content.taskPanel.setLayoutParams(lp);
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  /**
   * Expanding by fling counts as the first tap too, so it also caches the flag and hides the tip.
   */
  private void expandTaskHeader() {
    if (!taskHeaderExpanded) {
      animateTaskHeader(true);
      if (!MagicTribeApplication.getCache().getBoolean("task_header_clicked")) {
        MagicTribeApplication.getCache().putBoolean("task_header_clicked", true);
        binding.content.clickTipLayout.getRoot().setVisibility(View.GONE);
      }
    }
  }

  private void collapseTaskHeader() {
    if (taskHeaderExpanded) {
      animateTaskHeader(false);
    }
  }

  /**
   * Opens the signed-in user's personal page.
   */
  public void openUserProfile() {
    ActivityNavigator.personalBuilder(SessionManager.getCurrentUser().id).start(this);
  }

  public void openNotifications(boolean fromHeader) {
    Analytics.trackEvent(
        fromHeader ? "CLICK_NOTIFICATION_HEADER" : "CLICK_NOTIFICATION_FOOTER");
    ActivityNavigator.notificationBuilder().start(this);
  }

  /**
   * The drawer header's notification row counts as the drawer's own entry.
   */
  @Override public void openNotifications() {
    openNotifications(false);
  }

  /**
   * Opens the search screen with a null argument.
   */
  public void openMessages() {
    ActivityNavigator.searchBuilder(null).start(this);
  }

  @Override public boolean isSupportSwipeBack() {
    return true;
  }

  /**
   * Each FeedFragment gets the first chance to consume back, and the first one that returns true
   * ends the handling. Next, an open drawer is closed. Otherwise the exit is logged and the task
   * moves to the back instead of finishing.
   */
  @Override public void onBackPressed() {
    if (pagerAdapter != null) {
      for (int i = 0; i < pagerAdapter.getCount(); i++) {
        if (pagerAdapter.getFragment(i) instanceof FeedFragment) {
          if (((FeedFragment) pagerAdapter.getFragment(i)).handleBackPressed()) {
            return;
          }
        }
      }
    }

    DrawerLayout drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
    if (drawerLayout.isDrawerOpen(Gravity.START)) {
      drawerLayout.closeDrawer(Gravity.START);
    } else {
      Map<String, Object> properties = new HashMap<>();
      properties.put("currentPage", getClass().getName());
      Analytics.trackEventWithProperties("EXIT_APP", properties);
      moveTaskToBack(true);
    }
  }

  @Override public void onDrawerSlide(View view, float v) {

  }

  @Override public void onDrawerOpened(View view) {

  }

  /**
   * Closing the drawer rebuilds the task panel and expands it if tasks remain.
   */
  @Override public void onDrawerClosed(View view) {
    updateTaskHeader(true);
  }

  /**
   * State 1 is DrawerLayout.STATE_DRAGGING, so PULL_DRAWER is logged when the user starts dragging
   * a closed drawer, not when code opens it.
   */
  @Override public void onDrawerStateChanged(int state) {
    if (!binding.drawerLayout.isDrawerOpen(Gravity.START)&& state ==1){
      Analytics.trackEvent("PULL_DRAWER");
    }
  }

  /**
   * Dispatches on the task's feature string; unknown strings do nothing.
   */
  @Override public void onTaskClick(String feature) {
    switch (feature) {
      case "set_avatar":
        ActivityNavigator.editProfileBuilder(SessionManager.getCurrentUser().id, true).start(this);
        break;
      // Opens the drawer scrolled to its top so the check-in view inside the header row is laid
      // out. It then shows a highlight guide over R.id.check_in_layout, which next() later
      // advances or removes.
      case "check_in":
        hideDiscussPopup();
        binding.drawerLayout.openDrawer(Gravity.START);
        binding.drawerList.scrollToPosition(0);
        Analytics.trackEvent("    CLICK_CHECKIN_TUTORIAL");
        guideView = new zhy.com.highlight.HighLight(this)
            .anchor(binding.drawerList)
            .intercept(false)
            .enableNext()
            .maskColor(AppUtils.getColor(R.color.color_B2000000))
            .addHighLight(R.id.check_in_layout, R.layout.layout_guide_checkin, new zhy.com.highlight.position.OnBaseCallback() {
              @Override
              public void getPosition(float x, float y, RectF rect, zhy.com.highlight.HighLight.MarginInfo offsetGet) {
                // Places the guide layout 20dp left of the highlight's x and just below the
                // highlighted rectangle.
                offsetGet.rightMargin = x - AppUtils.dpToPx(20);
                offsetGet.topMargin = rect.top + rect.height();
              }
            }, new zhy.com.highlight.shape.RectLightShape(
                0, 0, 0, AppUtils.dpToPx(20), AppUtils.dpToPx(20)));
        guideView.show();
        binding.guideMask.setVisibility(View.VISIBLE);
        break;
      // Does nothing until showBlogs has run, since pagerAdapter is built there. The like task
      // starts on the first feed page.
      case "like":
        if (pagerAdapter == null) {
          break;
        }
        // Collapses the panel first so it doesn't cover the feed, then switches to page 0 and
        // starts the like task there before showing the instruction dialog.
        collapseTaskHeader();
        binding.content.viewPager.setCurrentItem(0, true);
        ((FeedFragment) pagerAdapter.getFragment(0)).startLikeTask();
        new CustomDialog.DialogBuilder(this)
            .setTitle(getString(R.string.select_one_blog))
            .setNegativeVisible(false)
            .setPositiveText(getString(R.string.know_it_a))
            .setPositiveTextColor(R.color.colorAccent)
            .setPositiveBackgroundRes(R.drawable.sel_dialog_single)
            .buildAndShow();
        break;
      default:
        break;
    }
  }

  /**
   * Hides the mask, then removes the guide when it is no longer showing or has no further step;
   * otherwise it advances to the next highlight. guideView must already exist.
   */
  public void next(View view) {
    binding.guideMask.setVisibility(View.GONE);
    if (!guideView.isShowing()) {
      guideView.remove();
      return;
    }
    if (!guideView.isNext()) {
      guideView.remove();
    } else {
      guideView.next();
    }
  }

  /**
   * The loading animation starts on subscription, and the result goes to showCheckInSuccess or
   * showCheckInError. The analytics event and task dialog run right after subscribing, without
   * waiting for the result.
   */
  @Override public void openCheckIn(MainBinding mainBinding) {
    presenter.loadCheckins()
        .doOnSubscribe(disposable -> {
          mainBinding.checkInLoading.setVisibility(View.VISIBLE);
          mainBinding.checkInLoading.playAnimation();
        })
        .subscribe(checkinModel ->
            showCheckInSuccess(mainBinding, checkinModel), (throwable) ->
            showCheckInError(mainBinding, throwable));
    Analytics.trackEvent("CHECKIN_CLICKED");
    TaskManager.showCheckInTaskDialog(this);
  }

  /**
   * Waits 2000 ms on the loading view, then shows the reward dialog, stops the animation, and
   * vibrates 500 ms when a vibrator exists. It resets the button text and background, and fades
   * the reward text from alpha 1 to 0 over 1500 ms, hiding it when the fade ends.
   */
  void showCheckInSuccess(final MainBinding mainBinding,
      Checkin checkinModel) {
    mainBinding.checkInLoading.postDelayed(() -> {

      showRewardDialog(checkinModel);
      mainBinding.checkInLoading.setVisibility(View.GONE);

      if (mainBinding.checkInLoading.isAnimating()) mainBinding.checkInLoading.cancelAnimation();
      Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      if (vibrator != null) {
        vibrator.vibrate(500);
      }
      mainBinding.checkInLoading.setVisibility(View.INVISIBLE);
      mainBinding.tvCheckIn.setText(R.string.daily_check_in);
      mainBinding.checkInLayout.setBackgroundResource(R.drawable.round_color_51d126);

      mainBinding.tvCheckInReward.setVisibility(View.VISIBLE);
      final ObjectAnimator animator = ObjectAnimator.ofFloat(mainBinding.tvCheckInReward, "alpha", 1, 0);
      animator.setDuration(1500);
      animator.start();
      animator.addListener(new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animation) {

        }

        @Override public void onAnimationEnd(Animator animation) {
          mainBinding.tvCheckInReward.setVisibility(View.GONE);
        }

        @Override public void onAnimationCancel(Animator animation) {

        }

        @Override public void onAnimationRepeat(Animator animation) {

        }
      });
    }, 2000);
  }

  /**
   * Hides the loading view at once and resets the button after 2000 ms. The error dialog holds the
   * parsed error message, but it is shown only while "task_check_in" is cached as true. Only
   * onNegative dismisses it.
   */
  void showCheckInError(final MainBinding mainBinding, final Throwable message) {
    mainBinding.checkInLoading.setVisibility(View.GONE);
    mainBinding.checkInLoading.postDelayed(() -> {
      if (mainBinding.checkInLoading.isAnimating()) {
        mainBinding.checkInLoading.cancelAnimation();
      }
      mainBinding.checkInLoading.setVisibility(View.INVISIBLE);
      mainBinding.tvCheckIn.setText(R.string.daily_check_in);
      mainBinding.checkInLayout.setBackgroundResource(R.drawable.round_color_51d126);
    }, 2000);

    final Dialog dialog = new Dialog(this, R.style.Dialog);
    dialog.setCanceledOnTouchOutside(false);
    InfoDialogBinder infoDialogBinder =
        DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_info_layout, null, false);
    infoDialogBinder.setTitle(getString(R.string.daily_check_in));
    infoDialogBinder.setContent(MessageFactory.parseErrorMessage(message));
    infoDialogBinder.setConfirmText(getString(R.string.know_it));
    infoDialogBinder.setCallback(new CancelCallback() {
      @Override public void onNegative() {
        dialog.dismiss();
      }

      @Override public void onCancel() {

      }
    });
    dialog.setContentView(infoDialogBinder.getRoot());

    if (MagicTribeApplication.getCache().getBoolean("task_check_in")) {
      dialog.show();
    }
  }

  /**
   * Logs the topic name, then opens that topic's feed using the item's id and name.
   */
  @Override public void openTopicItem(ItemModel item) {
    Map<String, Object> properties = new HashMap<>();
    properties.put("topicName", item.name);
    Analytics.trackEventWithProperties("TOPIC_CLICKED", properties);
    ActivityNavigator.feedBuilder(FeedType.TOPIC_BLOG, item.name).topicId(item.id).start(this);
  }

  /**
   * Logs LEADBOARD_CLICKED and opens the leaderboard.
   */
  @Override public void openProfile() {
    Analytics.trackEvent("LEADBOARD_CLICKED");
    ActivityNavigator.leaderboardBuilder().start(this);
  }

  /**
   * Opens the signed-in user's own profile.
   */
  @Override public void openFeed() {
    openUserProfile();
  }

  /**
   * Opens the COLLECT feed titled with the my_collect string.
   */
  @Override public void openSearch() {
    ActivityNavigator
        .feedBuilder(FeedType.COLLECT, getString(R.string.my_collect))
        .start(this);
  }

  /**
   * Opens the LOG feed.
   */
  @Override public void openTasks() {
    ActivityNavigator
        .feedBuilder(FeedType.LOG, getString(R.string.log))
        .start(this);
  }

  /**
   * Opens the LINK feed.
   */
  @Override public void openSettings() {
    ActivityNavigator
        .feedBuilder(FeedType.LINK, getString(R.string.link))
        .start(this);
  }

  /**
   * Shows the first page, then runs back handling, which closes the drawer if it is open.
   */
  @Override public void openHome() {
    binding.content.viewPager.setCurrentItem(0);
    onBackPressed();
  }

  /**
   * Drops the popup under the tab strip and shows the mask behind it, which is what lets an
   * outside tap close it.
   */
  final void showDiscussPopup() {
    discussPopup.showAsDropDown(binding.content.tabLayout, 0, 0);
    binding.content.mask.setVisibility(View.VISIBLE);
    setTabArrowIcon(true);
    discussPopupShowing = true;
  }

  /**
   * Called on page changes and drawer opening even when the popup is hidden; dismissing a
   * PopupWindow that isn't showing does nothing.
   */
  final void hideDiscussPopup() {
    discussPopup.dismiss();
    binding.content.mask.setVisibility(View.GONE);
    setTabArrowIcon(false);
    discussPopupShowing = false;
  }

  /**
   * Only tab index 2 gets a right-side icon: an up arrow while the popup is open, a down arrow
   * otherwise.
   */
  private void setTabArrowIcon(boolean up) {
    SparseIntArray tabIcons = new SparseIntArray();
    tabIcons.put(2,
        up ? R.drawable.ic_white_arrow_up : R.drawable.ic_white_arrow_down);
    binding.content.tabLayout.setRightImages(tabIcons);
  }

  /**
   * Keeps the item binding so onBindViewHolder can reach the icon and name views without lookups.
   */
  static class DiscussViewHolder extends RecyclerView.ViewHolder {
    final DiscussItemBinder binding;

    DiscussViewHolder(DiscussItemBinder discussItemBinder) {
      super(discussItemBinder.getRoot());
      binding = discussItemBinder;
    }
  }
}
