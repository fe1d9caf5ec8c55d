/*
 * Shared Consumer that ignores its argument and runs SessionManager.logout; SessionManager's
 * static block subscribes it to the throttled login events.
 */
package com.prirara.tribe.android.util;

import io.reactivex.functions.Consumer;

final class LogoutConsumer implements Consumer {
  private static final LogoutConsumer instance = new LogoutConsumer();

  private LogoutConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override public void accept(Object o) throws Exception {
    SessionManager.logout();
  }
}
