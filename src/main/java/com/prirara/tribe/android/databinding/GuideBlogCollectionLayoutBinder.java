/*
 * Wraps an inflated collect-guide layout whose root is a RelativeLayout and exposes its
 * LinearLayout and TextView as public fields. The constructor maps the views, tags the root with
 * this binder and marks a pass pending. bind() is the checked way in for a view already inflated
 * from that layout. The layout has no variables or observed fields, so the dirty flag only records
 * that a pass is pending, and executeBindings() just clears it.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of layout_guide_blog_collection, the guide that points at the collect button.
 */
public class GuideBlogCollectionLayoutBinder extends ViewDataBinding {

    /**
     * This layout has no include tags, so mapBindings gets no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids are numbered from 1 because mapBindings keeps slot 0 for the root; the constructor casts
     * must use the same numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_collection_layout, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public final LinearLayout guideCollectionLayout;
    public final TextView guideText;
    private final RelativeLayout rootLayout;

    /**
     * Starts with all bits set, but the constructor's invalidateAll() overwrites it with 1 before
     * anything reads it.
     */
    private long dirtyFlags = -1;

    public GuideBlogCollectionLayoutBinder(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed fields, which is zero here.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.guideCollectionLayout = (LinearLayout) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checks, so a second bind() on this same view throws.
        this.rootLayout.setTag(null);
        // Stores this binder on the root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report true until the next
            // executeBindings().
            dirtyFlags = 1;
        }
        // requestRebind() schedules executeBindings() for later instead of running it now.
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
            // The snapshot and reset happen under the writers' lock, so a flag set while a pass
            // runs is kept for the next pass.
            this.dirtyFlags = 0;
        }
    }

    public static GuideBlogCollectionLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // Comparing on the constant means a null tag fails the check instead of throwing, and the
        // message ends with "null".
        if (!"layout/layout_guide_blog_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideBlogCollectionLayoutBinder(bindingComponent, view);
    }
}
