/*
 * Wraps an inflated item_autocomplete_clear row, whose root is a TextView, in a binder with no
 * child views, variables or observed fields. Construction maps the single root slot, replaces the
 * root's layout tag with the binder link and marks the binder dirty. executeBindings consumes that
 * mark, after which hasPendingBindings reports false.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the root of item_autocomplete_clear, the row that clears the search history.
 */
public class AutocompleteClearItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private final TextView rootLayout;

    private long dirtyFlags = -1;

    public AutocompleteClearItemBinder(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, which matches onFieldChange returning false
        // for every call.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Slot 0 is the root itself, so the layout's top view must be a TextView for this cast to
        // pass.
        this.rootLayout = (TextView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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

    public static AutocompleteClearItemBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_autocomplete_clear_0".equals(view.getTag())) {
            // Only the exact string passes; a view inflated from another layout throws with its
            // own tag in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AutocompleteClearItemBinder(bindingComponent, view);
    }

}
