/*
 * Lets every item through when filterFlag is true. Otherwise it passes only items not already in
 * the presenter's feedItems, compared by equals. For example, with feedItems holding A, A is
 * rejected and B passes.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import io.reactivex.functions.Predicate;

final class FilterPredicate implements Predicate<Object> {

  private final FeedPresenterImpl presenter;
  private final boolean filterFlag;

  private FilterPredicate(FeedPresenterImpl presenter, boolean filterFlag) {
    this.presenter = presenter;
    this.filterFlag = filterFlag;
  }

  public static Predicate<Object> create(FeedPresenterImpl presenter, boolean filterFlag) {
    return new FilterPredicate(presenter, filterFlag);
  }

  @Override
  public boolean test(Object item) throws Exception {
    return filterFlag || !presenter.feedItems.contains(item);
  }
}
