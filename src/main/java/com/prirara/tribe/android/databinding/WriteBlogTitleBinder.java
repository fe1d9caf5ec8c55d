/*
 * Finds the root and four id'd views of the write-post title bar once, when built, and keeps them
 * as final fields. WriteBlogActivityBinder holds one of these as its toolbar and calls its
 * invalidateAll and hasPendingBindings alongside its own. Apart from that, construction and
 * rebinding work as in the other single-layout binders: executeBindings only resets the dirty
 * flags.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of layout_title_write_blog, the write-post title bar: cancel on the left, the
 * title, publish on the right and a shadow line under it.
 */
public class WriteBlogTitleBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot indexes for the bindings array; slot 0 is the root, so four ids make five slots.
        sViewsWithIds.put(R.id.cancel_button, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.publish_button, 3);
        sViewsWithIds.put(R.id.toolbar_shadow, 4);
    }

    public final TextView cancelButton;
    public final TextView publishButton;
    public final TextView titleView;
    public final View toolbarShadow;
    private final RelativeLayout rootLayout;

    /**
     * -1 at start, so hasPendingBindings is true until the first executeBindings; guarded by
     * synchronized(this).
     */
    private long dirtyFlags = -1;

    public WriteBlogTitleBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[1];
        this.publishButton = (TextView) bindings[3];
        this.titleView = (TextView) bindings[2];
        this.toolbarShadow = (View) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // After this the root's plain tag is null, so a second bind() on it throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidates last; a parent binder calling invalidateAll later marks this one dirty
        // again.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Outside the lock; schedules a rebind for a later frame.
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
            // Clearing here is what lets the parent's hasPendingBindings turn false once this bar
            // has run.
            this.dirtyFlags = 0;
        }
    }

    public static WriteBlogTitleBinder bind(View view, DataBindingComponent bindingComponent) {
        // Other tags, null included, throw with the actual tag in the message.
        if (!"layout/layout_title_write_blog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WriteBlogTitleBinder(bindingComponent, view);
    }

}
