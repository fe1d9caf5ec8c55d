/*
 * Binds the inflated refresh-header layout, exposing its single LottieAnimationView after one
 * mapBindings() pass. Because the layout has no includes, variables or observed fields, a binding
 * pass writes nothing. The dirtyFlags long, guarded by the instance lock, only records whether
 * that pass is owed. bind() verifies the root tag before constructing the binder.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the single animation view of layout_refresh_header; with no setters, dirtyFlags changes
 * only through invalidateAll() and executeBindings().
 */
public class RefreshHeaderLayoutBinder extends ViewDataBinding {

    /**
     * Null since nothing is included, so both slots hold plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The animation view takes slot 1 of the two mapBindings() entries, and slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_animation, 1);
    }

    public final LottieAnimationView refreshAnimation;
    private final RelativeLayout rootLayout;

    /**
     * -1 has every bit set, so hasPendingBindings() reports pending until executeBindings() clears
     * it.
     */
    private long dirtyFlags = -1;

    public RefreshHeaderLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag makes bind() on the same view throw a second time.
        this.rootLayout.setTag(null);
        this.refreshAnimation = (LottieAnimationView) bindings[1];
        setRootTag(root);
        // Runs after both fields are set and queues the first pass, writing 1 over the -1 start.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only zero versus nonzero matters, since executeBindings() reads no bit.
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
            // Swapping under the lock lets a concurrent invalidateAll() be handled now or stay set
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static RefreshHeaderLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // With the literal on the left, a null tag gives false and reaches this exception, not a
        // NullPointerException.
        if (!"layout/layout_refresh_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RefreshHeaderLayoutBinder(bindingComponent, view);
    }

}
