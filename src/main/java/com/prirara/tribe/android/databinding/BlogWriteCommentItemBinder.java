/*
 * Exposes commentCount, writeButton and emptyHint of item_blog_write_comment as public TextView
 * fields and leaves their text to callers, since its bind cycle has no variables and only resets a
 * dirty flag.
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
 * Holds the views of item_blog_write_comment: the comment count, the write button and the hint
 * shown when there is no comment.
 */
public class BlogWriteCommentItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // commentCount gets slot 1, writeButton 2 and emptyHint 3; the constructor reads them back
        // by those same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_count, 1);
        sViewsWithIds.put(R.id.write_button, 2);
        sViewsWithIds.put(R.id.empty_hint, 3);
    }

    public final TextView commentCount;
    public final TextView emptyHint;
    private final LinearLayout rootLayout;
    public final TextView writeButton;

    /**
     * Any nonzero value means a rebind is pending; -1 sets every bit, so a fresh instance is dirty
     * before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public BlogWriteCommentItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commentCount = (TextView) bindings[1];
        this.emptyHint = (TextView) bindings[3];
        // Slot 0 is the inflated root and must be a LinearLayout, otherwise this cast throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.writeButton = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true for any nonzero flag, for example 1 right after construction, and false
        // only once executeBindings has reset it to 0; with no included layouts there are no child
        // bindings to ask.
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

    public static BlogWriteCommentItemBinder bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root inflated from another layout before any cast in the constructor can fail
        // on it.
        if (!"layout/item_blog_write_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogWriteCommentItemBinder(bindingComponent, view);
    }
}
