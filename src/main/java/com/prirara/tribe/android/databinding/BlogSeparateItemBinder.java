/*
 * Casts the three plain views of item_blog_separate (backgroundView, separator and
 * backgroundSpace) out of the mapBindings array into public fields, and runs an empty binding pass
 * that only clears its dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_blog_separate: the separator between a post and its comments.
 */
public class BlogSeparateItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1, 2 and 3 in the order they are put here; the constructor's size of 4
        // must stay one more than the highest slot, since slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_view, 1);
        sViewsWithIds.put(R.id.separator, 2);
        sViewsWithIds.put(R.id.background_space, 3);
    }

    public final View backgroundSpace;
    public final View backgroundView;
    private final LinearLayout rootLayout;
    public final View separator;

    private long dirtyFlags = -1;

    public BlogSeparateItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // All three are cast only to View, so any view type under these ids is accepted here.
        this.backgroundSpace = (View) bindings[3];
        this.backgroundView = (View) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separator = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1, replacing whatever bits were set, then asks the framework to schedule
     * executeBindings; hasPendingBindings stays true until that pass runs.
     */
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

    public static BlogSeparateItemBinder bind(View view, DataBindingComponent bindingComponent) {
        // The check also fails on a view with no tag, since equals on null is false, and the
        // message then ends in "null".
        if (!"layout/item_blog_separate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogSeparateItemBinder(bindingComponent, view);
    }
}
