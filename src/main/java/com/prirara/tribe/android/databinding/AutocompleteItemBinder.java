/*
 * Wraps an inflated item_autocomplete row in a binder that exposes keywordText and deleteButton,
 * with no variables to bind. bind checks the root tag. The constructor places the root in slot 0,
 * the keyword text in slot 1 and the delete button in slot 2. It then flags a pending rebind,
 * which executeBindings clears.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_autocomplete, one keyword of the search history with its delete button.
 */
public class AutocompleteItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyword_text, 1);
        // Slot numbers here must match the indexes read in the constructor; swapping two entries
        // would cast the wrong view.
        sViewsWithIds.put(R.id.delete_button, 2);
    }

    public final ImageView deleteButton;
    public final TextView keywordText;
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public AutocompleteItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Slot 2 holds the delete_button view, which must be an ImageView for this cast to pass.
        this.deleteButton = (ImageView) bindings[2];
        this.keywordText = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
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
            // Any nonzero value counts, so both the starting -1 and the 1 written by invalidateAll
            // report pending.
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

    public static AutocompleteItemBinder bind(View view, DataBindingComponent bindingComponent) {
        // A row inflated from any other layout, or one whose tag was already cleared by an earlier
        // bind, throws here.
        if (!"layout/item_autocomplete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AutocompleteItemBinder(bindingComponent, view);
    }

}
