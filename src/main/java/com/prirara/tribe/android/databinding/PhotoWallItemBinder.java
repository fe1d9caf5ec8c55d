/*
 * Binds the photo-wall item layout to typed view fields, so callers reach the photo and its badge
 * without looking them up. The static id table tells mapBindings which array slot each view lands
 * in. The constructor casts those slots into fields, records this binder on the root and marks it
 * dirty. invalidateAll, hasPendingBindings and executeBindings share one dirty flag under a lock
 * on this object; because the layout has no variables, a rebind only clears that flag. bind
 * refuses any view whose tag does not name this layout.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_photo_wall: one photo and its selection badge.
 */
public class PhotoWallItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is reserved for
     * the root, so ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.iv_status, 2);
    }

    public final ImageView ivPhoto;
    public final ImageView ivStatus;
    private final FrameLayout rootLayout;

    /**
     * Starts at -1, which sets every bit, so the binder reads as pending even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public PhotoWallItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots are needed: the root plus the two ids listed above; a smaller count would
        // leave no room for slot 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivPhoto = (ImageView) bindings[1];
        this.ivStatus = (ImageView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag that bind checks on the root, before setRootTag records this
        // binder on the same view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The lock keeps this write from racing with executeBindings, which reads and zeroes the
        // flag under the same lock.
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

    /**
     * Throws a RuntimeException for any view not inflated as item_photo_wall, including one with a
     * null tag, because the tag must equal the layout's name string.
     */
    public static PhotoWallItemBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_photo_wall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PhotoWallItemBinder(bindingComponent, view);
    }

}
