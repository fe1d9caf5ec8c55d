/*
 * Requests numbered pages as a linear list nears its end. The loading flag starts true and clears
 * only once the item count grows past the last recorded total. So after each onLoadMore, no
 * further page is requested until new items arrive.
 */
package com.prirara.tribe.android.util.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * endless scroll listener for linear layout
 */
public abstract class EndlessLinearScrollListener extends RecyclerView.OnScrollListener {

    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;

    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;

    private LinearLayoutManager layoutManager;

    /**
     * The manager must be the one attached to the scrolled RecyclerView, since counts are read
     * from both.
     */
    public EndlessLinearScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int currentPage);

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        visibleItemCount = rv.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A list that shrank was refreshed to its first page, so the count starts again from it.
        if (totalItemCount < previousTotal) {
            currentPage = 0;
            previousTotal = 0;
        }
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires when the last item is visible: with 20 items, 5 children and first visible 15, 20
        // - 5 <= 15 requests page 1.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }
}
