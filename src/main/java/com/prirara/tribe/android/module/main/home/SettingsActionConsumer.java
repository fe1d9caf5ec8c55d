/*
 * Adapts the avatar image's throttled clicks to the drawer listener: each emission is ignored
 * apart from triggering openFeed on the listener that create stored.
 */
package com.prirara.tribe.android.module.main.home;

final class SettingsActionConsumer implements io.reactivex.functions.Consumer {
  private final TopicDrawerAdapter.TopicDrawerListener listener;

  private SettingsActionConsumer(TopicDrawerAdapter.TopicDrawerListener listener) {
    this.listener = listener;
  }

  public static io.reactivex.functions.Consumer create(
      TopicDrawerAdapter.TopicDrawerListener listener) {
    return new SettingsActionConsumer(listener);
  }

  @Override public void accept(Object integer) throws Exception {
    listener.openFeed();
  }
}
