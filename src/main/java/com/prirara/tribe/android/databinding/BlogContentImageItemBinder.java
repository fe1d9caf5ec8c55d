/*
 * Exposes the zoomable ivScaleImage of an inflated item_blog_content_image layout, together with
 * its root frame. Here the root is kept in the public flImage field rather than in a private one.
 * bind() checks the root tag, and the constructor maps the views by slot, links the binder to the
 * root and requests a rebind. That rebind clears the dirty flags and touches no view.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_blog_content_image: a zoomable picture of a post.
 */
public class BlogContentImageItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image has an id entry; the root needs none, because mapBindings always puts it
        // at slot 0.
        sViewsWithIds.put(R.id.iv_scale_image, 1);
    }

    public final FrameLayout flImage;
    public final SubsamplingScaleImageView ivScaleImage;

    private long dirtyFlags = -1;

    public BlogContentImageItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The root is cast to FrameLayout, so a root of any other type would throw a
        // ClassCastException here.
        this.flImage = (FrameLayout) bindings[0];
        // Clears the root's layout tag now that bind() has checked it.
        this.flImage.setTag(null);
        this.ivScaleImage = (SubsamplingScaleImageView) bindings[1];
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
            // Zeroing the flags is the whole effect: the layout has no variables, so nothing is
            // copied into the views.
            this.dirtyFlags = 0;
        }
    }

    public static BlogContentImageItemBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_blog_content_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogContentImageItemBinder(bindingComponent, view);
    }
}
