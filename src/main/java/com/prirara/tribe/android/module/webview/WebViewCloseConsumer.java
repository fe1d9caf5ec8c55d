/*
 * Turns throttled click events on the web page's close button into calls to
 * WebViewActivity.onCloseClick, keeping a reference to the activity it closes.
 */
package com.prirara.tribe.android.module.webview;

import io.reactivex.functions.Consumer;

final class WebViewCloseConsumer implements Consumer {
  private final WebViewActivity activity;

  private WebViewCloseConsumer(WebViewActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(WebViewActivity activity) {
    return new WebViewCloseConsumer(activity);
  }

  @Override public void accept(Object view) throws Exception {
    WebViewActivity.onCloseClick(activity, view);
  }
}
