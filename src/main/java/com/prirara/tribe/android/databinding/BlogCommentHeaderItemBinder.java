/*
 * Wraps an inflated item_blog_comment_header tree in a binder that exposes four child views by the
 * ids in sViewsWithIds, with no data variables. bind checks the root tag. The constructor maps
 * five slots and links the binder to the root. A dirty flag guarded by the binder's monitor tracks
 * whether a binding pass is still owed.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_blog_comment_header: the divider, avatar, nickname and level of a top-level comment.
 */
public class BlogCommentHeaderItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The same four ids in the same slot order appear in BlogCommentReplyHeaderItemBinder;
        // only the tag string in bind tells the two layouts apart.
        sViewsWithIds.put(R.id.v_divider, 1);
        sViewsWithIds.put(R.id.ic_head, 2);
        sViewsWithIds.put(R.id.tv_nick, 3);
        sViewsWithIds.put(R.id.cb_fabulous, 4);
    }

    public final ImageView cbFabulous;
    public final ImageView icHead;
    private final LinearLayout rootLayout;
    public final TextView tvNick;
    /**
     * Typed as plain View, so any view class with id v_divider passes the cast in the constructor.
     */
    public final View vDivider;

    private long dirtyFlags = -1;

    public BlogCommentHeaderItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 4 holds cb_fabulous and slot 2 ic_head; both must be ImageViews in the layout.
        this.cbFabulous = (ImageView) bindings[4];
        this.icHead = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the layout tag here is why a second bind on the same row fails.
        this.rootLayout.setTag(null);
        this.tvNick = (TextView) bindings[3];
        this.vDivider = (View) bindings[1];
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
            // The -1 set at field initialisation would also count as pending, though invalidateAll
            // overwrites it with 1 first.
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

    public static BlogCommentHeaderItemBinder bind(View view, DataBindingComponent bindingComponent) {
        // A reply header row fails here and throws, even though its views would map to the same
        // slots.
        if (!"layout/item_blog_comment_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogCommentHeaderItemBinder(bindingComponent, view);
    }
}
