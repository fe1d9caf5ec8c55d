/*
 * Binds the inflated change-avatar guide layout, exposing an arrow image and the guide text after
 * a single mapBindings() pass. With no includes, variables or observed fields, each binding pass
 * writes nothing to the views. The only state is the dirtyFlags long, set by invalidateAll() and
 * cleared by executeBindings() under the instance lock. Instances are meant to come from bind(),
 * which first checks the root view's tag.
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
 * Holds the views of layout_guide_change_avatar; with no setters, dirtyFlags changes only through
 * invalidateAll() and executeBindings().
 */
public class GuideChangeAvatarLayoutBinder extends ViewDataBinding {

    /**
     * Null since nothing is included; every slot mapBindings() fills is a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns slots 1 and 2 of the three mapBindings() entries; slot 0 stays for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public final ImageView arrow;
    public final TextView guideText;
    private final RelativeLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings() returns true until executeBindings() first clears
     * it.
     */
    private long dirtyFlags = -1;

    public GuideChangeAvatarLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // With the root's tag cleared, bind() on this view a second time throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass; until it runs, dirtyFlags stays at the 1 written here.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only zero versus nonzero matters, since executeBindings() tests no bit.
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
        // Taking and zeroing the flag under one lock means a racing invalidateAll() is either
        // handled now or left set for the following pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GuideChangeAvatarLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // Because the literal calls equals(), a null tag gives false and this exception instead of
        // a NullPointerException.
        if (!"layout/layout_guide_change_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideChangeAvatarLayoutBinder(bindingComponent, view);
    }

}
