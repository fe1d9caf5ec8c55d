/*
 * Key handler on the keyword input that runs a search when Enter or the Search key is pressed.
 */
package com.prirara.tribe.android.module.search;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {
  private final SearchActivity activity;

  private SearchKeyListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static View.OnKeyListener create(SearchActivity activity) {
    return new SearchKeyListener(activity);
  }

  @Override public boolean onKey(View view, int i, KeyEvent keyEvent) {
    // Only ACTION_DOWN triggers, so one press and release searches once; returning true consumes
    // that event, and every other key returns false so the input still handles it.
    if (
      (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_SEARCH)
        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
      activity.search();
      return true;
    }
    return false;
  }
}
