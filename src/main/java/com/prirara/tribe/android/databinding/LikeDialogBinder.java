/*
 * Binds the like-count dialog layout: mapBindings fills a four-slot array, where slot 0 is the
 * root and slots 1 to 3 are the spinner and the two buttons, and the constructor casts each slot
 * into a final field. The class carries no bound data, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear the dirtyFlags value under the object's lock.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of dialog_like_layout: how many likes to add to a post.
 */
public class LikeDialogBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_count, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }

    public final TextView btnCancel;
    public final TextView btnConfirm;
    private final LinearLayout rootLayout;
    public final Spinner spinnerCount;

    /**
     * All bits set at construction; the constructor's invalidateAll then narrows it to 1, and only
     * executeBindings returns it to 0.
     */
    private long dirtyFlags = -1;

    public LikeDialogBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnCancel = (TextView) bindings[2];
        this.btnConfirm = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinnerCount = (Spinner) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame lead to a single pass.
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

    /**
     * Returns a new binding for a view that is already inflated; a view whose tag is not this
     * dialog layout's, including a view with no tag, gets a RuntimeException naming that tag.
     */
    public static LikeDialogBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_like_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LikeDialogBinder(bindingComponent, view);
    }
}
