/*
 * Binds Notification items into rows built from item_notification and turns taps on those rows
 * into listener calls. Each NotificationViewHolder subscribes two throttled click streams when it
 * is created: the whole row goes to onNotificationAction and the avatar goes to
 * onNotificationClick. Each stream passes through a small consumer that looks up the holder's
 * current item when the tap happens. bindNotification then fills the row for the bound item.
 */
package com.prirara.tribe.android.module.notification.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.NotificationItemBinder;
import com.prirara.tribe.android.model.entity.Notification;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.util.NumberFormatter;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

/**
 * Adapter to bind notification data into the recyclerview.
 */
public class NotificationAdapter extends BaseRecyclerAdapter {

  private final NotificationItemListener listener;

  public NotificationAdapter(NotificationItemListener listener) {
    this.listener = listener;
  }

  @Override protected int getLayoutId() {
    return R.layout.item_notification;
  }

  @Override
  protected BaseViewHolder newViewHolder(ViewDataBinding binding) {
    // The item_notification layout must produce a NotificationItemBinder, otherwise this cast
    // throws ClassCastException.
    return createItemHolder((NotificationItemBinder) binding);
  }

  /**
   * A subclass can override this to supply another holder; the same listener is passed to each
   * holder.
   */
  protected NotificationViewHolder createItemHolder(NotificationItemBinder binding) {
    return new NotificationViewHolder(binding, listener);
  }

  public interface NotificationItemListener {
    void onNotificationClick(Notification notification);
    void onNotificationAction(Notification notification);
  }

  static class NotificationViewHolder extends BaseViewHolder {

    @Override public void bindItemData(Object item) {
      this.bindNotification((Notification) item);
    }

    /**
     * Subscribing here gives one pair of subscriptions per holder, however often the holder is
     * rebound.
     */
    NotificationViewHolder(NotificationItemBinder itemBinding, NotificationItemListener listener) {
      super(itemBinding);

      // Item click listener.
      ClickThrottle.clicks(itemBinding.getRoot())
          .subscribe(NotificationActionConsumer.create(this, listener));

      // Avatar click listeners.
      ClickThrottle.clicks(itemBinding.ivAvatar)
          .subscribe(NotificationClickConsumer.create(this, listener));
    }

    /**
     * Unread rows are drawn as selected and show the unread dot; read rows hide the dot with
     * INVISIBLE, which keeps its space in the layout.
     */
    public void bindNotification(Notification notification) {
      // notification.operator must be non-null, because its avatar and nickname are read without a
      // check.
      ImageLoader.loadImage(((NotificationItemBinder) binding).ivAvatar, notification.operator.avatar);

      ((NotificationItemBinder) binding).layoutItem.setSelected(!notification.read);
      ((NotificationItemBinder) binding).tvName.setText(notification.operator.nickname);
      ((NotificationItemBinder) binding).tvTime.setText(NumberFormatter.formatRelativeTime(notification.createdAt));

      int iconResId = notification.getIconResource();
      // A resource id of 0 means there is no icon, so the type image is taken out of the layout
      // with GONE.
      if (iconResId != 0) {
        ((NotificationItemBinder) binding).ivType.setImageResource(iconResId);
        ((NotificationItemBinder) binding).ivType.setVisibility(View.VISIBLE);
      } else {
        ((NotificationItemBinder) binding).ivType.setVisibility(View.GONE);
      }

      ((NotificationItemBinder) binding).tvContent.setText(notification.getNotificationText());
      ((NotificationItemBinder) binding).viewUnread.setVisibility(notification.read ? View.INVISIBLE : View.VISIBLE);
    }
  }

}
