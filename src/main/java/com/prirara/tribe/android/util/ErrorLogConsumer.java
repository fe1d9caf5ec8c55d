/*
 * Shared error callback that casts each received value to Throwable and records it with
 * Crashlytics as a logged non-fatal exception; fetchCommunity uses it for failed community
 * requests.
 */
package com.prirara.tribe.android.util;

import com.crashlytics.android.core.CrashlyticsCore;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer implements Consumer {
  private static final ErrorLogConsumer instance = new ErrorLogConsumer();

  private ErrorLogConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override public void accept(Object o) throws Exception {
    CrashlyticsCore.getInstance().logException((Throwable) o);
  }
}
