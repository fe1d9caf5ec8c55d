/*
 * Click handler bound to the close button that calls SearchActivity.closePage; the constructor is
 * private, so instances come from the static create factory.
 */
package com.prirara.tribe.android.module.search;

import android.view.View;

/**
 * Closes the search screen.
 */
final class CloseClickListener implements View.OnClickListener {
  private final SearchActivity activity;

  private CloseClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SearchActivity activity) {
    return new CloseClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.closePage();
  }
}
