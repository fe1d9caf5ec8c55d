/*
 * Wraps the save-blog dialog's root in a binder that holds its message text and two buttons as
 * typed fields. The constructor reads a four-slot array from mapBindings, with the root in slot 0
 * and the three listed ids in slots 1 to 3. It then tags the root and marks the binder dirty. The
 * dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, all under the binder's lock. bind is the entry point for a view that
 * is already inflated, and it checks the view's tag first.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of dialog_save_blog: a message and two buttons.
 */
public class SaveBlogDialogBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * message_text, cancel_button and confirm_button take slots 1, 2 and 3, in that order.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_text, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
        sViewsWithIds.put(R.id.confirm_button, 3);
    }

    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView messageText;
    /**
     * The root is a LinearLayout here, so slot 0 is cast to that type; a root of another type
     * would fail the cast.
     */
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, with all bits set, until the constructor replaces it with 1.
     */
    private long dirtyFlags = -1;

    public SaveBlogDialogBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[2];
        this.confirmButton = (TextView) bindings[3];
        this.messageText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag so the root is ready for setRootTag to record this binder.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag and calls requestRebind, which schedules executeBindings rather than running
     * it at once.
     */
    public void invalidateAll() {
        synchronized (this) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Throws a RuntimeException that shows the actual tag when the view is not the root of
     * dialog_save_blog.
     */
    public static SaveBlogDialogBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_save_blog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SaveBlogDialogBinder(bindingComponent, view);
    }

}
