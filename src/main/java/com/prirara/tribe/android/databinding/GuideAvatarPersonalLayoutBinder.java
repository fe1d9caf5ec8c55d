/*
 * Gives typed access to the arrow image and text of a RelativeLayout, found by id at slots 1 and 2
 * beside the root at slot 0. Construction marks the binding dirty, and each pass only clears that
 * flag, so callers set the text and position through the fields.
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
 * Holds the views of layout_guide_avatar_personal, the tip shown under the avatar of the
 * member page.
 */
public class GuideAvatarPersonalLayoutBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two id'd views plus the root give the slot count of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public final ImageView arrow;
    public final TextView guideText;
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public GuideAvatarPersonalLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns the views indexed by slot, with the root at 0.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideText = (TextView) bindings[2];
        // The root must be a RelativeLayout, or this cast throws.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag that bind() matched on this same root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as due; this replaces the initial -1.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the lock that executeBindings holds while clearing.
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
            // The snapshot and the clear are atomic, so a concurrent invalidation survives until
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GuideAvatarPersonalLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the layout_guide_avatar_personal root is accepted; anything else
        // throws.
        if (!"layout/layout_guide_avatar_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideAvatarPersonalLayoutBinder(bindingComponent, view);
    }

}
