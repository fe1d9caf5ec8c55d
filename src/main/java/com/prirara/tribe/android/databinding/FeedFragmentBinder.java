/*
 * Gives typed access to the feed fragment's refresh layout, list and empty-state text once the
 * layout is inflated. The constructor resolves four slots with mapBindings and marks the binding
 * dirty. Binding passes only clear that flag, because no values are bound.
 */
package com.prirara.tribe.android.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of fragment_feed: the pull-to-refresh list of a feed and its empty state.
 */
public class FeedFragmentBinder extends ViewDataBinding {

    /**
     * This layout has no includes, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 are found by id and slot 0 is the root, which gives the count of 4 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1;

    public FeedFragmentBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout marker tag that bind() matched on this same root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a pass is due; this replaces the -1 from the field
            // initializer during construction.
            dirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that executeBindings uses to clear it, so a pass on
        // another thread is seen consistently.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // the layout observes no fields
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the clear happen together under the lock, so an invalidation that
        // arrives after the clear keeps the flag set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FeedFragmentBinder bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from fragment_feed by comparing its tag; a null tag also
        // throws.
        if (!"layout/fragment_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedFragmentBinder(bindingComponent, view);
    }

}
