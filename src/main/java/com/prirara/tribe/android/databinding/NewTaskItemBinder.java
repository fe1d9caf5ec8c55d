/*
 * Wraps one task row together with the hint layout included in it, exposing the row's views and a
 * child binding for the hint. sIncludes tells mapBindings to bind the included layout_click_tip
 * view into slot 4, and setContainedBinding ties that child to this binding. Each dirty-state
 * method then reaches into the child as well: invalidateAll marks both bindings,
 * hasPendingBindings is true if either one is pending, and executeBindings runs the child's
 * bindings after clearing its own flags.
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
 * Holds the views of item_new_task, one row of the task panel, with the included pulse hint of
 * layout_click_tip.
 */
public class NewTaskItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for 5 slots. The include sits under the root (index 0), is named layout_click_tip,
        // goes to slot 4 and is bound with that layout's resource id; slot 4 is one past the id
        // slots 1 to 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_click_tip"}, new int[]{4}, new int[]{R.layout.layout_click_tip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_icon, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.click_hint, 3);
    }

    public final ImageView checkIcon;
    public final TextView clickHint;
    public final ClickTipLayoutBinder pulseView;
    private final RelativeLayout rootLayout;
    public final TextView titleText;

    private long dirtyFlags = -1;

    public NewTaskItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkIcon = (ImageView) bindings[1];
        this.clickHint = (TextView) bindings[3];
        this.pulseView = (ClickTipLayoutBinder) bindings[4];
        // Registers this binding as the child's container, so the child's rebind requests go
        // through this one.
        setContainedBinding(this.pulseView);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        // Must come after pulseView is assigned, because invalidateAll also invalidates the child;
        // called earlier, it would hit a null field.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Marks the hint too, so a full invalidation redraws it along with the row.
        this.pulseView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0; a pending hint alone still makes the
        // row report pending.
        if (this.pulseView.hasPendingBindings()) {
            return true;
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
        // Runs the child's pending bindings in the same pass, so the hint is updated whenever this
        // row is.
        executeBindingsOn(this.pulseView);
    }

    public static NewTaskItemBinder bind(View view, DataBindingComponent bindingComponent) {
        // Views not tagged for item_new_task, including untagged ones, throw rather than being
        // wrapped.
        if (!"layout/item_new_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewTaskItemBinder(bindingComponent, view);
    }

}
