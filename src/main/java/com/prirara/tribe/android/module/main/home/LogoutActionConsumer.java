/*
 * Adapts the logout view's throttled clicks to the drawer listener: each emitted value is ignored,
 * and onBackPressed is called on the listener supplied to create.
 */
package com.prirara.tribe.android.module.main.home;

final class LogoutActionConsumer implements io.reactivex.functions.Consumer {
  private final TopicDrawerAdapter.TopicDrawerListener listener;

  private LogoutActionConsumer(TopicDrawerAdapter.TopicDrawerListener listener) {
    this.listener = listener;
  }

  public static io.reactivex.functions.Consumer create(
      TopicDrawerAdapter.TopicDrawerListener listener) {
    return new LogoutActionConsumer(listener);
  }

  @Override public void accept(Object integer) throws Exception {
    listener.onBackPressed();
  }
}
