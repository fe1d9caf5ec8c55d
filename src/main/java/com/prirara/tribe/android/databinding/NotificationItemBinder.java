/*
 * Wraps one notification row: the root RelativeLayout as layoutItem, two images, three texts and
 * an unread marker view. The constructor maps the six ids into slots 1 to 6 in one mapBindings
 * pass, leaving slot 0 for the root, which is public here so callers can act on the row itself.
 * The remaining methods carry no bindings: they only hold the pending flag that the library checks
 * and clears. bind guards the constructor against views inflated from another layout.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_notification, one notification row; the row itself is selected while
 * the notification is unread.
 */
public class NotificationItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers run from 1 to 6 in the order the views are listed; the constructor's count
        // of 7 is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_type, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.view_unread, 6);
    }

    public final ImageView ivAvatar;
    public final ImageView ivType;
    public final RelativeLayout layoutItem;
    public final TextView tvContent;
    public final TextView tvName;
    public final TextView tvTime;
    public final View viewUnread;

    private long dirtyFlags = -1;

    public NotificationItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivType = (ImageView) bindings[2];
        this.layoutItem = (RelativeLayout) bindings[0];
        // Clears the root's layout tag here, so calling bind on this same view afterwards throws.
        this.layoutItem.setTag(null);
        this.tvContent = (TextView) bindings[5];
        this.tvName = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[4];
        // Cast to View only, so the unread marker may be any widget type.
        this.viewUnread = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the pending state; the next executeBindings pass clears it back to 0.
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
        // Reads and clears the flags under the lock that invalidateAll also takes, so the two
        // cannot interleave.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static NotificationItemBinder bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for item_notification gets through; for example, a row from item_menu
        // throws here.
        if (!"layout/item_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationItemBinder(bindingComponent, view);
    }

}
