/*
 * Wraps an inflated item_blog_comment tree in a binder that exposes six child views, among them a
 * FrameLayout named headerContainer, an ExpandableTextView and a RecyclerView nested in the row.
 * No variables are declared, so the binder writes nothing into these views. bind checks the root's
 * layout tag. The constructor maps seven slots and requests a first pass. executeBindings only
 * resets the dirty flag that invalidateAll sets.
 */
package com.prirara.tribe.android.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.module.blogdetail.widget.ExpandableTextView;

/**
 * Holds the views of item_blog_comment: the header slot, the text, the pictures, the time and the
 * reply and like buttons of a comment.
 */
public class BlogCommentItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 1);
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.image_list, 3);
        sViewsWithIds.put(R.id.time_text, 4);
        sViewsWithIds.put(R.id.reply_button, 5);
        // Six ids in slots 1 to 6; the constructor's seven-slot request adds the root at 0.
        sViewsWithIds.put(R.id.like_button, 6);
    }

    public final ExpandableTextView contentText;
    /**
     * A FrameLayout from header_container; this binder adds no views to it.
     */
    public final FrameLayout headerContainer;
    /**
     * A RecyclerView nested inside the row layout, mapped from image_list in slot 3.
     */
    public final RecyclerView imageList;
    public final TextView likeButton;
    public final TextView replyButton;
    private final LinearLayout rootLayout;
    public final TextView timeText;

    private long dirtyFlags = -1;

    public BlogCommentItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The cast needs the content_text view to be the ExpandableTextView from the blogdetail
        // widget package.
        this.contentText = (ExpandableTextView) bindings[2];
        this.headerContainer = (FrameLayout) bindings[1];
        this.imageList = (RecyclerView) bindings[3];
        // Slot 6, like_button, and slot 5, reply_button, are both TextViews.
        this.likeButton = (TextView) bindings[6];
        this.replyButton = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag so a repeated bind on this row fails.
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[4];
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

    public static BlogCommentItemBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_blog_comment_0".equals(view.getTag())) {
            // Only the exact layout tag passes; rows of other layouts, or an already bound row,
            // throw here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogCommentItemBinder(bindingComponent, view);
    }
}
