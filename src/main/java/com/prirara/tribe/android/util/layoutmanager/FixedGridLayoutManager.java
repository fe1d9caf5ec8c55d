package com.prirara.tribe.android.util.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * GridLayoutManager for the grids that are refilled while shown (images and likers of a post,
 * the topic popup, the photo wall): like FixedViewPager, it logs the IndexOutOfBoundsException
 * RecyclerView throws when the data changed under a layout pass, instead of crashing; the next
 * layout pass lays the new data out.
 */
public class FixedGridLayoutManager extends GridLayoutManager {

    public FixedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FixedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught, so any other failure in layout still
        // propagates. A caught one leaves this pass unfinished until the next layout pass.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
