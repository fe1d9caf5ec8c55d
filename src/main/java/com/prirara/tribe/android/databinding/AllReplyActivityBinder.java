/*
 * Finds the views of the reply thread screen, with the included title bar held as its own binding
 * in title. No variables are declared, so a pass does nothing for these views themselves and only
 * runs the title binding's pending work. Invalidation and pending checks also reach title. The
 * activity drives error, list and loading directly through the fields.
 */
package com.prirara.tribe.android.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_all_reply: the included title bar, the reply list and the bar to
 * write a reply (with or without a picture).
 */
public class AllReplyActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // A 5-slot bindings array; the root in slot 0 includes item_title_new, whose binding goes
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        // The list, error text and loading image map to slots 2 to 4.
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.error, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }

    public final TextView error;
    public final RecyclerView list;
    public final ImageView loading;
    private final LinearLayout rootLayout;
    public final TitleNewItemBinder title;

    private long dirtyFlags = -1;

    public AllReplyActivityBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.error = (TextView) bindings[3];
        this.list = (RecyclerView) bindings[2];
        this.loading = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TitleNewItemBinder) bindings[1];
        // Links title to this binding, so its rebind requests go through this one.
        setContainedBinding(this.title);
        setRootTag(root);
        // Runs after title is set, because invalidateAll invalidates title as well.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The child is invalidated too, so a full refresh covers the title bar.
        this.title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or title has work.
        return this.title.hasPendingBindings();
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
            // Copy and clear under the lock, so a request made during the pass stays pending for
            // the next one.
            this.dirtyFlags = 0;
        }
        // Runs title's pending bindings within this pass.
        executeBindingsOn(this.title);
    }

    public static AllReplyActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // Any tag but layout/activity_all_reply_0 throws before a constructor cast could fail.
        if (!"layout/activity_all_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AllReplyActivityBinder(bindingComponent, view);
    }
}
