/*
 * Wraps the comment fragment: a content container holding a swipe-to-refresh list, plus the
 * comment bar and its image button. The ids map to slots 1 to 5, which the constructor reads back
 * after a single mapBindings pass and casts to their widget types. No variables or observed fields
 * exist, so the binding's state is just the dirty flag, set by invalidateAll and cleared by
 * executeBindings under the same lock.
 */
package com.prirara.tribe.android.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of fragment_personal_comment: the wall's message list and the comment bar
 * below it.
 */
public class PersonalCommentFragmentBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the order the views are listed, 1 to 5. The constructor's count of 6
        // is one past the last slot, so a new id would need slot 6 and a count of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.comment_bar, 4);
        sViewsWithIds.put(R.id.comment_image_button, 5);
    }

    public final TextView commentBar;
    public final ImageView commentImageButton;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1;

    public PersonalCommentFragmentBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills all six slots in one walk of the tree from root, including views nested inside the
        // refresh layout.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.commentBar = (TextView) bindings[4];
        this.commentImageButton = (ImageView) bindings[5];
        this.contentLayout = (LinearLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping; calling bind again on this view then throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; the constructor's call turns the initial -1 into 1.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock so it sees the latest invalidateAll or executeBindings from any
            // thread.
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PersonalCommentFragmentBinder bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_personal_comment passes; any other tag, or none, throws.
        if (!"layout/fragment_personal_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalCommentFragmentBinder(bindingComponent, view);
    }

}
