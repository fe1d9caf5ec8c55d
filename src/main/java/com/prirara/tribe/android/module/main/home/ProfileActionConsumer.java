/*
 * Adapts the notification view's throttled clicks to the drawer listener by calling
 * openNotifications for each emission, ignoring the emitted value; the listener is fixed when
 * create builds the instance.
 */
package com.prirara.tribe.android.module.main.home;

final class ProfileActionConsumer implements io.reactivex.functions.Consumer {
  private final TopicDrawerAdapter.TopicDrawerListener listener;

  private ProfileActionConsumer(TopicDrawerAdapter.TopicDrawerListener listener) {
    this.listener = listener;
  }

  public static io.reactivex.functions.Consumer create(
      TopicDrawerAdapter.TopicDrawerListener listener) {
    return new ProfileActionConsumer(listener);
  }

  @Override public void accept(Object integer) throws Exception {
    listener.openNotifications();
  }
}
