package com.prirara.tribe.android.module.feed.presenter2;

import com.prirara.tribe.android.module.feed.model.NoMoreData;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Fixes the filter flag and page index at subscribe time so the handler can tell which page and
 * mode the list belongs to.
 */
final class FilteredListConsumer implements Consumer<List> {

  private final FeedPresenterImpl presenter;
  private final boolean filterFlag;
  private final int pageIndex;

  private FilteredListConsumer(FeedPresenterImpl presenter, boolean filterFlag, int pageIndex) {
    this.presenter = presenter;
    this.filterFlag = filterFlag;
    this.pageIndex = pageIndex;
  }

  public static Consumer<List> create(FeedPresenterImpl presenter, boolean filterFlag,
      int pageIndex) {
    return new FilteredListConsumer(presenter, filterFlag, pageIndex);
  }

  @Override
  public void accept(List items) throws Exception {
    // The page's subscriber in FeedPresenterImpl.showItems, with filterFlag as its first-page flag
    // and pageIndex as the insert position. Cleared here, in the callback, so a first-page reload
    // replaces the list rather than appending to it.
    if (filterFlag) {
      presenter.feedItems.clear();
    }
    presenter.feedItems.addAll(items);
    int count = items.size();
    // No further pages: append the end-of-list footer.
    if (presenter.feedItems.size() > 0 && !presenter.hasMore) {
      presenter.feedItems.add(new NoMoreData());
      count++;
    }
    // A first page refreshes the whole list; later pages report the inserted range, footer
    // included, e.g. 20 items plus footer after 40 gives (40, 21).
    presenter.view.onItemsLoaded(filterFlag, filterFlag ? 0 : pageIndex, filterFlag ? 0 : count);
  }
}
