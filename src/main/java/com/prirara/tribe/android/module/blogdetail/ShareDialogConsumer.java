package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that answers each emitted value with the bound activity's showShareDialog.
 */
final class ShareDialogConsumer implements Consumer {
  private final BlogDetailActivity activity;

  private ShareDialogConsumer(BlogDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(BlogDetailActivity activity) {
    return new ShareDialogConsumer(activity);
  }

  @Override public void accept(Object o) throws Exception {
    // Every emission opens the dialog again. Nothing here checks whether one is already showing.
    activity.showShareDialog();
  }
}
