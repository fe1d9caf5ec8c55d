/*
 * Exposes the back button, title and right-hand text button of a title bar layout as typed fields.
 * sViewsWithIds gives them slots 1 to 3, and mapBindings fills a four-slot array with the
 * RelativeLayout root at 0. The constructor casts each slot, clears the root's layout tag, records
 * this binder on the root and marks it dirty. A dirty flag locked on the binder is the only state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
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
 * Holds the views of item_title_new, a title bar with a back button, a title and a text button on
 * the right.
 */
public class TitleNewItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * back_button takes slot 1, title_text 2 and right_button 3; the casts in the constructor use
     * these numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.right_button, 3);
    }

    public final ImageView backButton;
    public final TextView rightButton;
    private final RelativeLayout rootLayout;
    public final TextView titleText;

    /**
     * Starts as -1, with all bits set, and becomes 1 in the constructor.
     */
    private long dirtyFlags = -1;

    public TitleNewItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[1];
        // The right button comes from slot 3 and the title from slot 2, even though the title is
        // assigned later.
        this.rightButton = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binder on the root.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true while the flag is nonzero; no contained binders are checked.
     */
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

    /**
     * Reads and zeroes the flag under the lock, so a later invalidateAll is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Throws a RuntimeException if the tag does not name item_title_new.
     */
    public static TitleNewItemBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_title_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleNewItemBinder(bindingComponent, view);
    }

}
