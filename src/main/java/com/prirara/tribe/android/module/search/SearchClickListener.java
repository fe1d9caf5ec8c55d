/*
 * Click handler for the search button that runs SearchActivity.search, which logs the query,
 * applies it to both fragments and shows the results.
 */
package com.prirara.tribe.android.module.search;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
  private final SearchActivity activity;

  private SearchClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SearchActivity activity) {
    return new SearchClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.search();
  }
}
