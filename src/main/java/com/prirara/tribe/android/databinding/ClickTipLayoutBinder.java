/*
 * Binds the waveView and dotView of layout_click_tip, whose root is a FrameLayout, to public
 * fields, and keeps the standard dirty-flag cycle, which here has no values to write.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of layout_click_tip, the pulsing hint: a wave circle under a dot, both driven by
 * PulseAnimator.
 */
public class ClickTipLayoutBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // wave_view takes slot 1 and dot_view slot 2; the array size of 3 in the constructor
        // counts these two plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wave_view, 1);
        sViewsWithIds.put(R.id.dot_view, 2);
    }

    public final View dotView;
    private final FrameLayout rootLayout;
    public final View waveView;

    /**
     * Shared by invalidateAll, hasPendingBindings and executeBindings, and only touched inside
     * synchronized blocks on this instance.
     */
    private long dirtyFlags = -1;

    public ClickTipLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dotView = (View) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Drops the layout tag only after mapBindings has read the tree; setRootTag below then
        // attaches this binding to the same root.
        this.rootLayout.setTag(null);
        this.waveView = (View) bindings[1];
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
     * Returning false tells the caller that no variable id is handled here, for any id.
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

    public static ClickTipLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly "layout/layout_click_tip_0" passes; anything else
        // throws before a binding is built.
        if (!"layout/layout_click_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClickTipLayoutBinder(bindingComponent, view);
    }

}
