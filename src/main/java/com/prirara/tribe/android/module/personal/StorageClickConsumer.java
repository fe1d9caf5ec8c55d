/*
 * Handles throttled taps on the comment image button: asks for storage permissions, whose result
 * may open the image picker, and then records an analytics event.
 */
package com.prirara.tribe.android.module.personal;

import com.prirara.tribe.android.util.Analytics;

import io.reactivex.functions.Consumer;

final class StorageClickConsumer implements Consumer {
  private final PersonalCommentFragment fragment;

  private StorageClickConsumer(PersonalCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(PersonalCommentFragment fragment) {
    return new StorageClickConsumer(fragment);
  }

  @Override public void accept(Object o) throws Exception {
    fragment.requestStoragePermission();
    Analytics.trackEvent("COMMENT_BAR_CLICKED");
  }
}
