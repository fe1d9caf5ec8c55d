/*
 * Supplies a divider for each feed position by reading the adapter's current item list on every
 * call. Position 0 gets an empty divider. In the FEATURED feed, SectionHeader items get a white
 * side line of half the spacing, alternating sides to form two columns. Every other item gets a
 * top line of the full spacing in the feed divider color.
 */
package com.prirara.tribe.android.module.feed.decoration;

import android.content.Context;
import android.graphics.Color;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.SectionHeader;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.item.FeedAdapter;
import com.prirara.tribe.android.util.AppUtils;

/**
 * An item decoration used for showing spaces between feed items.
 */
public class FeedItemDecoration extends Y_DividerItemDecoration {

  private final FeedType feedType;
  private final float spacing;
  private final int dividerColor;
  private final FeedAdapter feedAdapter;

  public FeedItemDecoration(Context context, FeedType feedType, float spacing,
      FeedAdapter feedAdapter) {
    super(context);
    this.feedType = feedType;
    this.spacing = spacing;
    this.dividerColor = AppUtils.getColor(R.color.divider_feed);
    this.feedAdapter = feedAdapter;
  }

  @Override
  public Y_Divider getDivider(int position) {

    // The first item gets no divider
    if (position == 0) {
      return new Y_DividerBuilder().create();
    }

    // Scans from the start on each call for the first SectionHeader and stays -1 when there is
    // none. That is harmless, because if a SectionHeader sits at position, one is always found at
    // or before it.
    int sectionStartIndex = -1;
    for (int i = 0; i < feedAdapter.getItems().size(); i++) {
      if (feedAdapter.getItems().get(i) instanceof SectionHeader) {
        sectionStartIndex = i;
        break;
      }
    }

    if (feedType != FeedType.FEATURED || !(feedAdapter.getItems().get(
        position) instanceof SectionHeader)) {
      // Other items have a normal divider
      return new Y_DividerBuilder().setTopSideLine(true, dividerColor, spacing, 0, 0).create();
    }

    // Section items alternate between two columns, counted from the first section item
    boolean isLeftColumn = ((position - sectionStartIndex) % 2 == 1);

    // Example: with the first header at 2, position 3 gives (3-2)%2=1 and a right-side line;
    // positions 2 and 4 give 0 and a left-side line.
    return isLeftColumn ? new Y_DividerBuilder().setRightSideLine(true, Color.WHITE, spacing / 2, 0, 0).create()
        : new Y_DividerBuilder().setLeftSideLine(true, Color.WHITE, spacing / 2, 0, 0).create();
  }
}
