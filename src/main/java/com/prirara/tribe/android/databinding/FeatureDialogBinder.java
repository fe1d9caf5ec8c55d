/*
 * Casts the two spinners and two text buttons of dialog_feature_layout out of the mapBindings
 * array into public fields, and keeps a dirty flag for the binding cycle, which has no variables
 * or fields and so writes nothing to them.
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
 * Holds the views of dialog_feature_layout: how and for how many days a post is featured.
 */
public class FeatureDialogBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // spinner_type is slot 1, spinner_duration 2, btn_cancel 3 and btn_confirm 4; the size 5
        // in the constructor is the highest slot plus one for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_type, 1);
        sViewsWithIds.put(R.id.spinner_duration, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.btn_confirm, 4);
    }

    public final TextView btnCancel;
    public final TextView btnConfirm;
    private final LinearLayout rootLayout;
    public final Spinner spinnerDuration;
    public final Spinner spinnerType;

    /**
     * -1 at creation, then 1 after the constructor's invalidateAll, then 0 after the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public FeatureDialogBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Fields are filled by slot number, not in declaration order, so btnCancel reads slot 3
        // and spinnerType slot 1.
        this.btnCancel = (TextView) bindings[3];
        this.btnConfirm = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both spinners must be Spinner views in the layout; another widget type under these ids
        // throws ClassCastException.
        this.spinnerDuration = (Spinner) bindings[2];
        this.spinnerType = (Spinner) bindings[1];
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

    /**
     * Returns false for every id, so this binding handles no variable.
     */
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

    public static FeatureDialogBinder bind(View view, DataBindingComponent bindingComponent) {
        // Any root not inflated from dialog_feature_layout fails here with a RuntimeException
        // naming the tag it found.
        if (!"layout/dialog_feature_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeatureDialogBinder(bindingComponent, view);
    }
}
