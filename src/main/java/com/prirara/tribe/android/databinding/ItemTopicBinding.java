/*
 * Wraps one inflated topic-row layout, a RelativeLayout root with two images and four texts
 * reached through public fields. The constructor picks the six views with ids out of mapBindings'
 * array by slot, drops the root's layout tag, tags the root with this binder and schedules a pass.
 * There are no variables, so row contents are written by whoever holds the fields, and the
 * binder's own pass only clears its dirty flag.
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
 * Holds the views of item_topic, one topic row: icon, name, level and staff labels, description
 * and the select mark.
 */
public class ItemTopicBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow this put order, not the field order; for example, tvName is slot 3
        // and tvDescription is slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.iv_select, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_level_limit, 4);
        sViewsWithIds.put(R.id.tv_staff_only, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
    }

    public final ImageView ivIcon;
    public final ImageView ivSelect;
    public final TextView tvDescription;
    public final TextView tvLevelLimit;
    public final TextView tvName;
    public final TextView tvStaffOnly;
    private final RelativeLayout rootLayout;

    /**
     * invalidateAll() overwrites this with 1 during construction.
     */
    private long dirtyFlags = -1;

    public ItemTopicBinding(DataBindingComponent bindingComponent, View root) {
        // Passes zero observed fields, since none are declared.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout at that slot, or construction throws
        // ClassCastException.
        this.ivIcon = (ImageView) bindings[1];
        this.ivSelect = (ImageView) bindings[2];
        this.tvDescription = (TextView) bindings[6];
        this.tvLevelLimit = (TextView) bindings[4];
        this.tvName = (TextView) bindings[3];
        this.tvStaffOnly = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // After this, bind() on the same row view fails its tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings() is true right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules executeBindings() for later rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Any nonzero flag counts, so both 1 and the initial -1 report a pending pass.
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
            // Clearing under the lock ends the pending state that hasPendingBindings() reports.
            this.dirtyFlags = 0;
        }
    }

    public static ItemTopicBinding bind(View view, DataBindingComponent bindingComponent) {
        // A row view whose tag names another layout, or that has no tag, makes this throw
        // RuntimeException.
        if (!"layout/item_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTopicBinding(bindingComponent, view);
    }

}
