/*
 * Wraps the notification screen: its included title bar as a child binding, the permission banner
 * and its text, the list and an empty view. mapBindings fills six slots: slot 1 with the title
 * bar's binding as sIncludes describes, and slots 2 to 5 with the views listed in sViewsWithIds.
 * Invalidation, the pending check and execution all pass on to the title bar, so the screen and
 * its bar are rebound in one pass. bind checks the root's tag before any of this runs.
 */
package com.prirara.tribe.android.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_notification: the included title bar, the banner that asks for the
 * notification permission, the list and its empty view.
 */
public class NotificationActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root, the title bar and four views with ids. The include lives under the
        // root and takes slot 1, so the plain ids start at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_notification_auth, 2);
        sViewsWithIds.put(R.id.tv_notification_auth, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
    }

    public final TextView emptyView;
    public final LinearLayout layoutNotificationAuth;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    public final TitleNewItemBinder titleBar;
    public final TextView tvNotificationAuth;

    private long dirtyFlags = -1;

    public NotificationActivityBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyView = (TextView) bindings[5];
        this.layoutNotificationAuth = (LinearLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (TitleNewItemBinder) bindings[1];
        // Makes this binding the container of the title bar, routing the bar's rebind requests
        // here.
        setContainedBinding(this.titleBar);
        this.tvNotificationAuth = (TextView) bindings[3];
        setRootTag(root);
        // Must stay after titleBar is set, as invalidateAll calls into it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidating the child as well means a full invalidation redraws the title bar, not just
        // this layout's own state.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar keeps the whole screen reported as pending even when this binding's
        // own flags are 0.
        if (this.titleBar.hasPendingBindings()) {
            return true;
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
            // Snapshot and reset happen under the lock shared with invalidateAll, so no concurrent
            // invalidation is dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Brings the title bar's bindings up to date in the same pass as this screen.
        executeBindingsOn(this.titleBar);
    }

    public static NotificationActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout, or untagged, throws with the found tag in the
        // message.
        if (!"layout/activity_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationActivityBinder(bindingComponent, view);
    }

}
