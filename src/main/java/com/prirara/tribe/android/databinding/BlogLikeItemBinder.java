/*
 * Maps the four id-bearing views of the item_blog_like layout into public fields through
 * mapBindings, and keeps only the dirty-flag bookkeeping of a binding cycle, because the layout
 * has no variables or observed fields to push into those views.
 */
package com.prirara.tribe.android.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_blog_like: the label, the grid of likers and the more button.
 */
public class BlogLikeItemBinder extends ViewDataBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is a slot in the array from mapBindings, so these run 1 to 4 and the array
        // size passed in the constructor is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.more_button, 3);
        sViewsWithIds.put(R.id.like_user_list, 4);
    }

    public final View divider;
    public final TextView label;
    public final RecyclerView likeUserList;
    public final ImageView moreButton;
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public BlogLikeItemBinder(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable fields this binding watches, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[1];
        this.label = (TextView) bindings[2];
        // Slots are read by number, not in field order, so likeUserList takes slot 4 and
        // moreButton slot 3; a view of another type under that id throws ClassCastException here.
        this.likeUserList = (RecyclerView) bindings[4];
        this.moreButton = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static BlogLikeItemBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_blog_like_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogLikeItemBinder(bindingComponent, view);
    }
}
