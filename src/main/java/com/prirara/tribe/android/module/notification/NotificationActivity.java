/*
 * Shows a list of notifications and decides where a tap on one leads. initData wires the title-bar
 * and banner clicks to small consumer classes, sets up the list and registers NotificationAdapter
 * with this activity as its listener, and initEvents asks the presenter to load. Every presenter
 * call casts the presenter to NotificationView. Results come back through the
 * NotificationCallbacks methods, which read the data from the presenter and refresh the adapter
 * and the mark-all-read button. onResume checks whether system notifications are allowed and shows
 * or hides a banner that leads to the settings page.
 */
package com.prirara.tribe.android.module.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.NotificationActivityBinder;
import com.prirara.tribe.android.model.entity.Notification;
import com.prirara.tribe.android.model.entity.NotificationData;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.notification.adapter.NotificationAdapter;
import com.prirara.tribe.android.module.notification.adapter.NotificationAdapter.NotificationItemListener;
import com.prirara.tribe.android.module.notification.callback.NotificationCallbacks;
import com.prirara.tribe.android.module.notification.view.NotificationView;
import com.prirara.tribe.android.module.notification.presenter.NotificationPresenter;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.SystemUtils;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import app.navigation.ActivityNavigator;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.Collections;

public class NotificationActivity extends BaseActivity implements NotificationItemListener, NotificationCallbacks {

  private final MultiTypeAdapter adapter = new MultiTypeAdapter();

  @Override protected BasePresenter createPresenter() {
    return createNotificationPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_notification;
  }

  /**
   * Returned as NotificationView, which is the type each presenter call in this class casts to; a
   * subclass can override it to supply another presenter.
   */
  protected NotificationView createNotificationPresenter() {
    return new NotificationPresenter();
  }

  @Override public boolean isSupportSwipeBack() {
    return true;
  }

  @Override protected void initData() {
    // Click events
    ClickThrottle.clicks(((NotificationActivityBinder) binding).titleBar.backButton).subscribe(BackPressConsumer.create(this));
    // initEvents labels the right button as mark-all-read, and LoadConsumer makes a tap call
    // markAllAsRead on the presenter.
    ClickThrottle.clicks(((NotificationActivityBinder) binding).titleBar.rightButton).subscribe(LoadConsumer.create(this));
    ClickThrottle.clicks(((NotificationActivityBinder) binding).layoutNotificationAuth).subscribe(OpenSettingsConsumer.create(this));

    ((NotificationActivityBinder) binding).recyclerView.addItemDecoration(new com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration(this) {
      // The position is ignored, so every row, the last one included, gets the same thin bottom
      // line.
      @Override public com.yanyusong.y_divideritemdecoration.Y_Divider getDivider(int position) {
        return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder()
            .setBottomSideLine(true, AppUtils.getColor(R.color.color_7FD4D4D4), 0.5f, 0, 0)
            .create();
      }
    });
    ((NotificationActivityBinder) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Notification items are bound by NotificationAdapter, which calls back onNotificationClick
    // for avatar taps and onNotificationAction for taps on the whole row.
    adapter.register(Notification.class, new NotificationAdapter(this));
    ((NotificationActivityBinder) binding).recyclerView.setAdapter(adapter);

    // Only launches whose intent carries this extra are counted as a PUSH_OPENED analytics event.
    if (getIntent().hasExtra("com.avos.avoscloud.Data")) {
      Analytics.trackEvent("PUSH_OPENED");
    }

    // auto cancel system notifications
    cancelSystemNotifications();
  }

  @Override protected void initEvents() {
    ((NotificationActivityBinder) binding).titleBar.titleText.setText(R.string.notification);
    ((NotificationActivityBinder) binding).titleBar.rightButton.setText(R.string.mark_all_read);

    ((NotificationView) presenter).loadNotifications();
  }

  /**
   * Runs on every return to the screen, so coming back from the settings page hides the banner
   * once notifications are allowed.
   */
  @Override protected void onResume() {
    super.onResume();

    updateAuthBanner();
  }

  public void cancelSystemNotifications() {
    NotificationManager notificationManager = (NotificationManager)
        getSystemService(Context.NOTIFICATION_SERVICE);
    // cancelAll removes every notification this app has posted, not only the ones shown in this
    // list.
    notificationManager.cancelAll();
  }

  public void updateAuthBanner() {
    final boolean enabled = SystemUtils.areNotificationsEnabled2();

    // The styled text is built only while the TextView is still empty, so later onResume calls
    // reuse it; the visibility below is set on every call.
    if (!enabled && TextUtils.isEmpty(((NotificationActivityBinder) binding).tvNotificationAuth.getText())) {
      SpannableStringBuilder builder = new SpannableStringBuilder();

      SpannableString alertString =
          new SpannableString(getString(R.string.notification_auth_alert));
      alertString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, alertString.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      alertString.setSpan(new AbsoluteSizeSpan(15, true), 0, alertString.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.append(alertString);

      // Two spaces separate the 15dp white alert text from the smaller 12dp translucent white hint
      // that points to the settings.
      builder.append("  ");

      SpannableString settingsString =
          new SpannableString(getString(R.string.notification_auth_goto));
      settingsString.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")),
          0, settingsString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      settingsString.setSpan(new AbsoluteSizeSpan(12, true), 0, settingsString.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.append(settingsString);

      ((NotificationActivityBinder) binding).tvNotificationAuth.setText(builder);
    }

    ((NotificationActivityBinder) binding).layoutNotificationAuth.setVisibility(enabled ? View.GONE : View.VISIBLE);
  }

  @Override public void showNotifications() {
    NotificationData data = ((NotificationView) presenter).getNotifications();
    // CollectionUtils.isEmpty decides whether the empty view appears; a null list is then replaced
    // by an empty one, so setItems never gets null.
    if (CollectionUtils.isEmpty(data.notifications)) {
      ((NotificationActivityBinder) binding).emptyView.setVisibility(View.VISIBLE);
    }
    adapter.setItems(data.notifications == null ? Collections.emptyList() : data.notifications);
    adapter.notifyDataSetChanged();
    updateMarkAllReadButton();
    showAuthAlertIfNeeded();
  }

  /**
   * Redraws the whole list rather than one row, then asks the presenter's hasUnread whether the
   * button should stay enabled.
   */
  @Override public void showMarkedAsRead() {
    adapter.notifyDataSetChanged();
    updateMarkAllReadButton();
  }

  @Override public void showAllMarkedAsRead() {
    adapter.notifyDataSetChanged();
    ((NotificationActivityBinder) binding).titleBar.rightButton.setEnabled(false);
  }

  @Override public void onNotificationClick(Notification notification) {
    openUserProfile(notification);
  }

  /**
   * Comment notifications open the commented post, while Like, Collect and Follow open the
   * operator's profile, and any other type opens nothing. In every case the notification is then
   * marked read through the presenter.
   */
  @Override public void onNotificationAction(Notification notification) {
    switch (notification.operationType) {
      case "Comment":
        openTarget(notification);
        break;
      case "Like":
        openUserProfile(notification);
        break;
      case "Collect":
        openUserProfile(notification);
        break;
      case "Follow":
        openUserProfile(notification);
        break;
    }

    ((NotificationView) presenter).markRead(notification);
  }

  private void updateMarkAllReadButton() {
    boolean hasUnread = ((NotificationView) presenter).hasUnread();
    ((NotificationActivityBinder) binding).titleBar.rightButton.setEnabled(hasUnread);
  }

  /**
   * Show auth alert dialog
   */
  private void showAuthAlertIfNeeded() {
    // With system notifications off, a returned count of 1, 11 or 21 shows the dialog, while
    // counts 2 through 10 do not.
    final int count = AppUtils.incrementNotificationOpenedCounter();

    if (!SystemUtils.areNotificationsEnabled2() && count % 10 == 1) {
      // The title includes the number of loaded notifications, both cancel flags are set to false,
      // and the positive button opens the settings through SettingsClickListener.
      new CustomDialog.DialogBuilder(this)
          .setTitle(AppUtils.getString(R.string.alert_notification_auth_count,
              CollectionUtils.size(((NotificationView) presenter).getNotifications().notifications)))
          .setPositiveText(R.string.set_now)
          .setNegativeText(R.string.remind_later)
          .setPositiveClickListener(SettingsClickListener.create(this))
          .setCanceledOnTouchOutside2(false)
          .setCancelable(false)
          .buildAndShow();
    }
  }

  private void openTarget(Notification notification) {
    // Wall posts open the owner's personal page with the comment; any other post type opens the
    // post detail, marked as coming from a comment.
    if ("Wall".equals(notification.post.type)) {
      ActivityNavigator.personalBuilder(notification.post.owner.id)
          .setComment(notification.comment)
          .start(this);
    } else {
      ActivityNavigator.blogDetailBuilder(notification.post.id)
          .withFromComment(true)
          .withComment(notification.comment)
          .start(this);
    }
  }

  private void openUserProfile(Notification notification) {
    // Does nothing when the notification or its operator is null.
    if (notification != null && notification.operator != null) {
      ActivityNavigator.personalBuilder(notification.operator.id).start(this);
    }
  }

}
