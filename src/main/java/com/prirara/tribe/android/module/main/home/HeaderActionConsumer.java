/*
 * Turns each throttled click on the drawer header view into a call to the listener's openProfile;
 * the emitted value is ignored, and the listener comes from create.
 */
package com.prirara.tribe.android.module.main.home;

final class HeaderActionConsumer implements io.reactivex.functions.Consumer {
  private final TopicDrawerAdapter.TopicDrawerListener listener;

  private HeaderActionConsumer(TopicDrawerAdapter.TopicDrawerListener listener) {
    this.listener = listener;
  }

  public static io.reactivex.functions.Consumer create(
      TopicDrawerAdapter.TopicDrawerListener listener) {
    return new HeaderActionConsumer(listener);
  }

  @Override public void accept(Object integer) throws Exception {
    listener.openProfile();
  }
}
