/*
 * Binds the inflated personal-level guide layout, exposing an arrow, a row with id
 * guide_check_in_layout and the guide text after one mapBindings() pass. With no includes,
 * variables or observed fields, a binding pass has nothing to write. The only state is dirtyFlags,
 * set by invalidateAll() and cleared by executeBindings(), both under the instance lock. Instances
 * come from bind(), which checks the root tag first.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

public class GuideLevelPersonalLayoutBinder extends ViewDataBinding {

    /**
     * Null since the layout includes nothing, so all slots hold plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives the three id views slots 1 to 3 of the four mapBindings() entries, keeping slot 0
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_check_in_layout, 2);
        sViewsWithIds.put(R.id.guide_text, 3);
    }

    public final ImageView arrow;
    /**
     * Holds the view with id guide_check_in_layout, slot 2.
     */
    public final LinearLayout guideCheckInLayout;
    public final TextView guideText;
    private final RelativeLayout rootLayout;

    /**
     * -1 has every bit set, so hasPendingBindings() returns true until executeBindings() first
     * zeroes it.
     */
    private long dirtyFlags = -1;

    public GuideLevelPersonalLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideCheckInLayout = (LinearLayout) bindings[2];
        this.guideText = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Once the root's tag is cleared, a second bind() on this view throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned and queues the first pass; dirtyFlags becomes 1 here.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only zero versus nonzero matters, since executeBindings() checks no bit.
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
            // Taking and zeroing the flag under one lock means a racing invalidateAll() is either
            // handled by this pass or left for the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GuideLevelPersonalLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // With the literal on the left, a null tag compares false and reaches this exception
        // instead of a NullPointerException.
        if (!"layout/layout_guide_level_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideLevelPersonalLayoutBinder(bindingComponent, view);
    }

}
