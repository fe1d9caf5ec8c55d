/*
 * Click handler for the clear button that empties the keyword input; the activity's text watcher
 * then hides the clear button and disables the search button.
 */
package com.prirara.tribe.android.module.search;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

  private final SearchActivity activity;

  private ClearClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SearchActivity activity) {
    return new ClearClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.binding.keywordInput.setText("");
  }
}
