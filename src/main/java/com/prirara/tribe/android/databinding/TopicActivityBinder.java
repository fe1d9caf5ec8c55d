/*
 * Binds the topic screen's list and embeds a child binder for its title bar, forwarding its own
 * lifecycle calls to that child. The includes table tells mapBindings to put the title bar's
 * binder in slot 1, the id table places the RecyclerView in slot 2, and slot 0 is the root.
 * invalidateAll marks both binders dirty. hasPendingBindings asks the child only when this binder
 * is clean. executeBindings clears its own flag and then runs the child's pending bindings. The
 * toolbar field must be set before the constructor's invalidateAll, which calls into it.
 */
package com.prirara.tribe.android.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_topic plus the binder of its included title bar
 * (layout_title_topic), and folds that binder's state into its own.
 */
public class TopicActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the three slots passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // layout_title_topic is included into the root and bound at index 1
        sIncludes.setIncludes(0, new String[]{"layout_title_topic"}, new int[]{1}, new int[]{R.layout.layout_title_topic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final RecyclerView recyclerView;
    /**
     * Filled from slot 1 with a TopicTitleBinder for the included layout, not with a plain view.
     */
    public final TopicTitleBinder toolbar;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public TopicActivityBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[2];
        this.toolbar = (TopicTitleBinder) bindings[1];
        // Links the child to this binder, so the child's rebind requests go through this one.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must follow the toolbar assignment, because invalidateAll calls toolbar.invalidateAll
        // and would throw on a null field.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses the value 2 rather than 1; any nonzero value makes hasPendingBindings return
            // true.
            dirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binder's flag is 0, so the result is the child's pending state.
        return this.toolbar.hasPendingBindings();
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
        // Runs the child's pending bindings after this binder's own flag is cleared.
        executeBindingsOn(this.toolbar);
    }

    public static TopicActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopicActivityBinder(bindingComponent, view);
    }

}
