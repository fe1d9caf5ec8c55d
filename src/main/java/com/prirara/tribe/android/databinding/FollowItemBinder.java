/*
 * Gives typed access to one list row's user block, avatar, nickname, level icon, follow button and
 * followed mark. mapBindings fills seven slots, with the root at 0 and six views found by id at 1
 * to 6. The constructor casts each slot and marks the binding dirty. Passes only clear the flag,
 * so callers set every value through the public fields.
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
 * Holds the views of item_follow, one member of a followings or fans list.
 */
public class FollowItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The six ids take slots 1 to 6; with the root at slot 0 they give the count of 7 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.user_info, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.nickname, 3);
        sViewsWithIds.put(R.id.level_icon, 4);
        sViewsWithIds.put(R.id.follow_button, 5);
        sViewsWithIds.put(R.id.followed_mark, 6);
    }

    public final ImageView avatar;
    public final TextView followButton;
    public final ImageView followedMark;
    public final ImageView levelIcon;
    public final TextView nickname;
    public final LinearLayout userInfo;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public FollowItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns the views indexed by slot, with the root at 0.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[2];
        // follow_button is a TextView and followed_mark an ImageView; a layout with other classes
        // throws at these casts.
        this.followButton = (TextView) bindings[5];
        this.followedMark = (ImageView) bindings[6];
        this.levelIcon = (ImageView) bindings[4];
        this.nickname = (TextView) bindings[3];
        this.userInfo = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag that bind() matched on this same root view.
        this.rootLayout.setTag(null);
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
        // Read under the lock that executeBindings uses to clear the flag.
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
            // The snapshot and the clear are atomic, so an invalidation during a pass is kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FollowItemBinder bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the item_follow root is accepted; any other tag, or none, throws.
        if (!"layout/item_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FollowItemBinder(bindingComponent, view);
    }

}
