/*
 * Calls onLoadMore when scrolling comes to rest with the last item visible. onScrolled records the
 * last visible adapter position on every scroll, and onScrollStateChanged reads that shared value
 * whenever the state changes, so a load can only be detected after at least one scroll event. A
 * null layout type is resolved from the manager's class on the first scroll and then kept. The
 * check repeats on every stop at the end, so onLoadMore may be called again while the list stays
 * there.
 */
package com.prirara.tribe.android.util.scroll;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class EndlessGridScrollListener extends RecyclerView.OnScrollListener {
    private int lastVisiblePosition;
    /**
     * Span-sized buffer for staggered grids, allocated on first use and reused for later scrolls.
     */
    private int[] lastPositions;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    private LayoutManagerType layoutType;

    public enum LayoutManagerType {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    public EndlessGridScrollListener(LayoutManagerType layoutType) {
        this.layoutType = layoutType;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();

        //auto detect layout type
        if (layoutType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = LayoutManagerType.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutType = LayoutManagerType.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = LayoutManagerType.STAGGERED_GRID;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMax(lastPositions);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        this.scrollState = newState;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        // Index of the final item: with 20 items this is 19, so a last visible position of 19
        // triggers a load.
        int itemCount = layoutManager.getItemCount() - 1;

        if (childCount > 0) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= itemCount) {
                onLoadMore();
            }
        }
    }

    private int findMax(int[] lastPositions) {
        // Starts from the first span, so the array must hold at least one entry; the largest
        // position across spans marks the bottom of the grid.
        int max = lastPositions[0];
        for (int item : lastPositions) {
            max = item > max ? item : max;
        }
        return max;
    }
}
