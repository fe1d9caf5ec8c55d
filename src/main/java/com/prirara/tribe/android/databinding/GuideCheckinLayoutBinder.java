/*
 * Binds the inflated check-in guide layout and exposes its arrow, check-in row and guide text as
 * public final fields, resolved in one mapBindings() pass. The layout declares no includes,
 * variables or observed fields, so a binding pass changes no view. The dirtyFlags field, read and
 * written under the instance lock, tracks only whether such a pass is owed. bind() checks the root
 * tag before constructing the binder.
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

public class GuideCheckinLayoutBinder extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Fills slots 1 to 3 of the four-entry array from mapBindings(); slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_check_in_layout, 2);
        sViewsWithIds.put(R.id.guide_text, 3);
    }

    public final ImageView arrow;
    public final LinearLayout guideCheckInLayout;
    public final TextView guideText;
    private final RelativeLayout rootLayout;

    /**
     * Every bit set at -1, so hasPendingBindings() reports pending work until executeBindings()
     * clears it.
     */
    private long dirtyFlags = -1;

    public GuideCheckinLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideCheckInLayout = (LinearLayout) bindings[2];
        this.guideText = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag makes a repeated bind() on the same view fail the tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor's invalidateAll() replaces the -1 start with 1 and schedules the first
        // pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending; the pass tests no bit of it.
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
            // Swapping under the lock lets a concurrent invalidateAll() either be consumed here or
            // stay set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GuideCheckinLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails equals() too, so it ends here rather than in a NullPointerException.
        if (!"layout/layout_guide_checkin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideCheckinLayoutBinder(bindingComponent, view);
    }

}
