/*
 * Gives the share popup its six buttons as typed fields, looked up once when the binder is built.
 * sViewsWithIds gives the ids slots 1 to 6, and mapBindings fills a seven-slot array with the root
 * at 0. The constructor casts each slot, clears the root's layout tag, records this binder on the
 * root and marks it dirty. From then on the binder keeps only a dirty flag, guarded by its own
 * lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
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
 * Holds the views of pop_share: the five share targets and the close button.
 */
public class SharePopBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots follow the listed order: wechat 1, friend circle 2, qq 3, sina 4, copy link 5, close
     * 6; the constructor reads the same numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wechat_button, 1);
        sViewsWithIds.put(R.id.friend_circle_button, 2);
        sViewsWithIds.put(R.id.qq_button, 3);
        sViewsWithIds.put(R.id.sina_button, 4);
        sViewsWithIds.put(R.id.copy_link_button, 5);
        sViewsWithIds.put(R.id.close_button, 6);
    }

    public final TextView closeButton;
    public final TextView copyLinkButton;
    public final TextView friendCircleButton;
    public final TextView qqButton;
    private final LinearLayout rootLayout;
    public final TextView sinaButton;
    public final TextView wechatButton;

    /**
     * -1 sets every bit, so the binder reports pending work until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public SharePopBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, so the slot indexes jump around; each index must
        // still match the id table above.
        this.closeButton = (TextView) bindings[6];
        this.copyLinkButton = (TextView) bindings[5];
        this.friendCircleButton = (TextView) bindings[2];
        this.qqButton = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag from the root so that setRootTag can record this binder there.
        this.rootLayout.setTag(null);
        this.sinaButton = (TextView) bindings[4];
        this.wechatButton = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock, then requests a rebind outside the lock.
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

    /**
     * Reads and clears the flag in one locked step; there are no views to update afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Throws a RuntimeException naming the tag it found when the view is not the root of
     * pop_share.
     */
    public static SharePopBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/pop_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SharePopBinder(bindingComponent, view);
    }

}
