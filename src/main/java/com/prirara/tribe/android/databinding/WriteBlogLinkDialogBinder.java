/*
 * Finds the root and the four id'd views of the link dialog (two inputs, each with a clear button)
 * once, in the constructor. It maps five slots, clears the root's layout tag, records the binding
 * on the root and marks it dirty. A later executeBindings only zeroes the flags and changes no
 * view, so the inputs keep whatever text they hold.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of dialog_write_blog_link: the link's title and URL inputs, each with a clear
 * button.
 */
public class WriteBlogLinkDialogBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Values are array slots: 1 to 4 for the ids, after the root at 0, for five slots in all.
        sViewsWithIds.put(R.id.title_input, 1);
        sViewsWithIds.put(R.id.title_clear, 2);
        sViewsWithIds.put(R.id.link_input, 3);
        sViewsWithIds.put(R.id.link_clear, 4);
    }

    public final ImageView linkClear;
    public final EditText linkInput;
    public final ImageView titleClear;
    public final EditText titleInput;
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the binding reads as pending before any invalidateAll;
     * synchronized(this) guards it.
     */
    private long dirtyFlags = -1;

    public WriteBlogLinkDialogBinder(DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, matching onFieldChange that never reports a change.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.linkClear = (ImageView) bindings[4];
        this.linkInput = (EditText) bindings[3];
        this.titleClear = (ImageView) bindings[2];
        this.titleInput = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag that bind() looks for, so the same root cannot be bound twice
        // without an exception.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules executeBindings on a later frame; it is not run inside this call.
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
            // Taking and zeroing the flags under one lock keeps a concurrent invalidateAll from
            // being lost.
            this.dirtyFlags = 0;
        }
    }

    public static WriteBlogLinkDialogBinder bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the match and throws, and the message carries the tag found.
        if (!"layout/dialog_write_blog_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WriteBlogLinkDialogBinder(bindingComponent, view);
    }

}
