/*
 * Finds the root and four id'd views of the comment composer (text input, image list, image-pick
 * button and send button) once, and keeps them as final fields. Construction maps five slots,
 * removes the root's layout tag, records the binding on the root and marks it dirty.
 * executeBindings only clears the flags, so the list's adapter and the views' listeners have to be
 * set by the caller.
 */
package com.prirara.tribe.android.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of fragment_write_comment: the comment input, the picked images, the image
 * button and the send button.
 */
public class WriteCommentFragmentBinder extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings creates no child binder.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Array slots 1 to 4 follow the root at 0; hence five slots in mapBindings.
        sViewsWithIds.put(R.id.comment_input, 1);
        sViewsWithIds.put(R.id.image_list, 2);
        sViewsWithIds.put(R.id.image_pick_button, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
    }

    public final EditText commentInput;
    public final RecyclerView imageList;
    public final ImageView imagePickButton;
    public final TextView submitButton;
    private final FrameLayout rootLayout;

    /**
     * Begins at -1 (all bits set), so work is pending before anything else runs; touched only
     * under synchronized(this).
     */
    private long dirtyFlags = -1;

    public WriteCommentFragmentBinder(DataBindingComponent bindingComponent, View root) {
        // No observed-field slots are reserved.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commentInput = (EditText) bindings[1];
        this.imageList = (RecyclerView) bindings[2];
        this.imagePickButton = (ImageView) bindings[3];
        this.submitButton = (TextView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root loses its layout tag here, so bind() on the same view would now throw.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, after every field has been assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Only schedules a rebind; executeBindings runs on a later frame.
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
            // One locked read-and-reset, so an invalidation during the pass is kept for the next
            // one.
            this.dirtyFlags = 0;
        }
    }

    public static WriteCommentFragmentBinder bind(View view, DataBindingComponent bindingComponent) {
        // Throws on a null or different tag, naming the tag it found.
        if (!"layout/fragment_write_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WriteCommentFragmentBinder(bindingComponent, view);
    }

}
