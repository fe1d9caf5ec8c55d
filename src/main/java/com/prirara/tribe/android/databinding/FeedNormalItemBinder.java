/*
 * Gives typed access to one card's cover frame, cover and badge images, and its title, like and
 * comment texts. mapBindings fills seven slots: the root at 0 and six views found by id at 1 to 6.
 * The constructor casts each slot and marks the binding dirty. Passes only clear the flag, so
 * callers write the card's values through the public fields.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_feed_normal, one card of the two-column featured section: cover (with
 * the video badge), title, likes and comments.
 */
public class FeedNormalItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slots run from 1 to 6, matching the count of 7 passed to mapBindings together with
        // the root at slot 0.
        sViewsWithIds.put(R.id.image_layout, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.iv_video, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_like, 5);
        sViewsWithIds.put(R.id.tv_comment, 6);
    }

    public final FrameLayout imageLayout;
    public final ImageView ivCover;
    public final ImageView ivVideo;
    private final LinearLayout rootLayout;
    public final TextView tvComment;
    public final TextView tvLike;
    public final TextView tvTitle;

    private long dirtyFlags = -1;

    public FeedNormalItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // image_layout must be a FrameLayout and iv_cover and iv_video ImageViews, or these casts
        // throw.
        this.imageLayout = (FrameLayout) bindings[1];
        this.ivCover = (ImageView) bindings[2];
        this.ivVideo = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag that bind() matched on this same root view.
        this.rootLayout.setTag(null);
        this.tvComment = (TextView) bindings[6];
        this.tvLike = (TextView) bindings[5];
        // The three texts sit at slots 4 to 6; all must be TextViews in the layout.
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as due; this replaces the initial -1 during
            // construction.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the lock that executeBindings uses to clear the flag.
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
            // The snapshot and the clear are atomic, so an invalidation raised during the pass
            // survives until the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FeedNormalItemBinder bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the item_feed_normal root is accepted; any other tag, or a null
        // tag, throws.
        if (!"layout/item_feed_normal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedNormalItemBinder(bindingComponent, view);
    }

}
