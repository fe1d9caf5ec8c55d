package com.prirara.tribe.android.module.search;

import android.view.View;

/**
 * Despite its name, this listener closes the search screen instead of submitting.
 */
final class SubmitClickListener implements View.OnClickListener {
  private final SearchActivity activity;

  private SubmitClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SearchActivity activity) {
    return new SubmitClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.closePage();
  }
}
