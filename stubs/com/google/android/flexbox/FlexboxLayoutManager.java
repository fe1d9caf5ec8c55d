// Stand-in for Flexbox 0.3 (com.google.android:flexbox): FlexboxLayoutManager for the support
// RecyclerView, laying items out left to right in rows that wrap to the next row when the width is
// used up (FlexDirection.ROW; any flexWrap but 0, no-wrap, wraps), scrolling vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private static final int NOWRAP = 0;

    /** Only FlexDirection.ROW is laid out. */
    private final int flexDirection;
    private final int flexWrap;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        this.flexDirection = flexDirection;
        this.flexWrap = flexWrap;
        // The RecyclerView takes the height of the rows when it wraps its content.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        // Every item is bound and placed on each pass, on screen or not; the library lays out and
        // keeps only the visible rows.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (flexWrap != NOWRAP && x > left && x + width > right) {
                x = left;
                rowTop += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, rowTop - scrollOffset, x + width, rowTop - scrollOffset + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        contentHeight = rowTop + rowHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = Math.max(-scrollOffset, Math.min(dy, Math.max(0, contentHeight - getHeight()) - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
