/*
 * Finds the root and four id'd views of the level-up overlay once, in the constructor, and keeps
 * them in final fields for direct use. Building the binder maps the view tree, clears the root's
 * layout tag, registers the binding on the root and marks it dirty. A later executeBindings only
 * clears the dirty flags and writes to no view.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of layout_upgrade, the level-up overlay: a dimmed background, the Lottie
 * animation, the level-up text and a close button.
 */
public class UpgradeLayoutBinder extends ViewDataBinding {

    /**
     * With no included layouts, mapBindings fills no slot with another binder.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array. Slot 0 holds the root, so the four ids take
        // slots 1 to 4.
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.animation_view, 2);
        sViewsWithIds.put(R.id.upgrade_info, 3);
        sViewsWithIds.put(R.id.close_button, 4);
    }

    public final LottieAnimationView animationView;
    public final View background;
    public final ImageView closeButton;
    private final FrameLayout rootLayout;
    public final TextView upgradeInfo;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true before anything runs. It is
     * only read or written under synchronized(this).
     */
    private long dirtyFlags = -1;

    public UpgradeLayoutBinder(DataBindingComponent bindingComponent, View root) {
        // Zero local observed-field slots, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.animationView = (LottieAnimationView) bindings[2];
        this.background = (View) bindings[1];
        this.closeButton = (ImageView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // Wipes the layout tag that bind() checks, so calling bind() again on the same root
        // throws.
        this.rootLayout.setTag(null);
        this.upgradeInfo = (TextView) bindings[3];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the lock is released; it schedules executeBindings for a later frame
        // instead of running it now.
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
            // Reading and clearing under one lock means an invalidateAll that lands during a pass
            // sets the flag again instead of being lost.
            this.dirtyFlags = 0;
        }
    }

    public static UpgradeLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails equals, so a plain view throws too; the message shows the tag that
        // was found.
        if (!"layout/layout_upgrade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UpgradeLayoutBinder(bindingComponent, view);
    }

}
