/*
 * Binds the main drawer screen: mapBindings fills ten slots, with the DrawerLayout at 0, a
 * FrameLayout at 1 that hosts the included layout_main, that include's own MainLayoutBinder at 2,
 * and seven id-mapped drawer and guide views at 3 to 9. The included binder is a child:
 * invalidateAll and hasPendingBindings reach into it, and executeBindings runs its pending work
 * after clearing this object's dirtyFlags. bind is the entry point for an inflated view and
 * rejects roots tagged for other layouts.
 */
package com.prirara.tribe.android.databinding;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_main, a drawer layout: the included layout_main (content), the
 * check-in guide mask over it, and the drawer with its list and bottom row.
 */
public class MainActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in all; the include entry says the FrameLayout at slot 1 contains one
        // layout_main whose binding is stored at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"layout_main"}, new int[]{2}, new int[]{R.layout.layout_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_mask, 3);
        sViewsWithIds.put(R.id.iv_drawer_background, 4);
        sViewsWithIds.put(R.id.drawer_list, 5);
        sViewsWithIds.put(R.id.drawer_back, 6);
        sViewsWithIds.put(R.id.drawer_profile, 7);
        sViewsWithIds.put(R.id.drawer_notification, 8);
        sViewsWithIds.put(R.id.tv_drawer_unread, 9);
    }

    public final MainLayoutBinder content;
    public final TextView drawerBack;
    public final DrawerLayout drawerLayout;
    public final RecyclerView drawerList;
    public final RelativeLayout drawerNotification;
    public final TextView drawerProfile;
    public final View guideMask;
    public final ImageView ivDrawerBackground;
    /**
     * The FrameLayout at slot 1 that wraps the included content; it has no entry in the id table,
     * and the only use here is clearing its tag.
     */
    private final FrameLayout mboundView1;
    public final TextView tvDrawerUnread;

    private long dirtyFlags = -1;

    public MainActivityBinder(DataBindingComponent bindingComponent, View root) {
        // Passes 1 as the count of observable local fields the base class allocates.
        super(bindingComponent, root, 1);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.content = (MainLayoutBinder) bindings[2];
        // Links the included binder to this one, so its rebind requests go through this binding.
        setContainedBinding(this.content);
        this.drawerBack = (TextView) bindings[6];
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.drawerList = (RecyclerView) bindings[5];
        this.drawerNotification = (RelativeLayout) bindings[8];
        this.drawerProfile = (TextView) bindings[7];
        this.guideMask = (View) bindings[3];
        this.ivDrawerBackground = (ImageView) bindings[4];
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDrawerUnread = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The included binder is invalidated too, so one call here refreshes the content as well.
        this.content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.content.hasPendingBindings()) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the included binder's pending bindings in the same pass, keeping the content in
        // step with this binding.
        executeBindingsOn(this.content);
    }

    public static MainActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainActivityBinder(bindingComponent, view);
    }

}
