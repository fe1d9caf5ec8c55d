/*
 * Binds the inflated personal-reputation guide layout, exposing its arrow and guide text after a
 * single mapBindings() pass over the tree. The layout has no includes, variables or observed
 * fields, so a binding pass updates no view. The dirtyFlags long, guarded by the instance lock,
 * only records whether a pass is still due. bind() validates the root tag before constructing the
 * binder.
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
 * Holds the views of layout_guide_reputation_personal; with no setters, dirtyFlags changes only
 * through invalidateAll() and executeBindings().
 */
public class GuideReputationPersonalLayoutBinder extends ViewDataBinding {

    /**
     * Null because nothing is included in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Places the two id views in slots 1 and 2 of the three-entry array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public final ImageView arrow;
    public final TextView guideText;
    private final RelativeLayout rootLayout;

    /**
     * Starting at -1, every bit set, hasPendingBindings() reports pending until executeBindings()
     * clears it.
     */
    private long dirtyFlags = -1;

    public GuideReputationPersonalLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag makes bind() on the same view throw the second time.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass after all fields are set, writing 1 over the -1 start.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // executeBindings() tests no bit, so only zero versus nonzero counts.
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
            // Swapping under one lock lets a concurrent invalidateAll() be consumed now or leave
            // the flag set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GuideReputationPersonalLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also makes equals() false, so it lands here rather than in a
        // NullPointerException.
        if (!"layout/layout_guide_reputation_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideReputationPersonalLayoutBinder(bindingComponent, view);
    }

}
