/*
 * Gives typed access to the feed screen's container and included title bar once the layout is
 * inflated. The constructor finds the views with mapBindings, registers the title bar binding as a
 * child and marks both bindings dirty. Each binding pass clears this binding's flag and then runs
 * the title bar's pending pass, because this layout binds no values of its own.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_feed: the included title bar of item_title_new above the container
 * of the feed fragment.
 */
public class FeedActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 3 to match the three binding slots; the root at slot 0 includes item_title_new,
        // and that layout's binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        // The container is found by id and stored at slot 2, the highest index allowed by the slot
        // count of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.container, 2);
    }

    public final FrameLayout container;
    private final LinearLayout rootLayout;
    public final TitleNewItemBinder titleBar;

    private long dirtyFlags = -1;

    public FeedActivityBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (TitleNewItemBinder) bindings[1];
        // Makes this binding the title bar's container, so the title bar's rebinds go through this
        // binding's passes.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidating the child as well keeps hasPendingBindings and the next pass in step for
        // both bindings.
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
        // Pending work may sit only in the title bar, so its state is checked once this binding's
        // own flag is found clear.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the title bar's pending bindings inside this pass, after this binding's flag has
        // been cleared under the lock.
        executeBindingsOn(this.titleBar);
    }

    public static FeedActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag marks it as inflated from activity_feed; any other tag, or
        // a null tag, throws before the constructor's casts can run.
        if (!"layout/activity_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedActivityBinder(bindingComponent, view);
    }

}
