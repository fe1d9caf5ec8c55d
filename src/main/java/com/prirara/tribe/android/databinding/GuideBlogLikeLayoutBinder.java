/*
 * Binds the inflated like-guide layout and exposes its like row and guide text as public final
 * fields after one mapBindings() pass over the view tree. The layout has no includes, variables or
 * observed fields, so a binding pass has nothing to write. The dirtyFlags field, guarded by the
 * instance lock, only records whether a pass is still owed. bind() checks the root tag before
 * building an instance.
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
 * Holds the views of layout_guide_blog_like; with no setters, dirtyFlags changes only through
 * invalidateAll() and executeBindings().
 */
public class GuideBlogLikeLayoutBinder extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings() fills every slot with a
     * plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Fills slots 1 and 2 of the three-entry array from mapBindings(); slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_like_layout, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public final LinearLayout guideLikeLayout;
    public final TextView guideText;
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1, every bit set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public GuideBlogLikeLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.guideLikeLayout = (LinearLayout) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag makes a second bind() on the same view fail its tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which turns the constructor-time flag into 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the layout pending; executeBindings() reads no bit of it.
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
        // Swapping under the lock lets a concurrent invalidateAll() either be consumed by this
        // pass or leave the flag nonzero for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GuideBlogLikeLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails equals(), so an untagged view reaches this exception rather than a
        // NullPointerException.
        if (!"layout/layout_guide_blog_like_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideBlogLikeLayoutBinder(bindingComponent, view);
    }

}
