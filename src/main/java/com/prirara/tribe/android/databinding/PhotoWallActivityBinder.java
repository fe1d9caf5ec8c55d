/*
 * Wraps the photo wall screen: the included title bar as a child binding, the photo list, an empty
 * view and a bottom button. sIncludes binds the title bar into slot 1, and the three ids fill
 * slots 2 to 4 in the same mapBindings pass. Invalidation, the pending check and execution also
 * reach the toolbar child, so the screen counts as done only when both are. bind checks the root's
 * layout tag first.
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
 * Holds the views of activity_photo_wall: the included title bar, the photo grid, the view shown
 * when it is empty and the upload or delete button.
 */
public class PhotoWallActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root, the included title bar at 1, then the list, the empty view and the
        // button at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.bottom_button, 4);
    }

    public final TextView bottomButton;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final TitleNewItemBinder toolbar;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public PhotoWallActivityBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomButton = (TextView) bindings[4];
        this.emptyView = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.toolbar = (TitleNewItemBinder) bindings[1];
        // Makes this binding the container of the title bar, so the bar's rebind requests go
        // through this screen.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so bind on this view a second time fails its check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Needs toolbar already assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Marks the title bar too, so a full invalidation reaches both bindings.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when this binding's own flags are 0; a pending toolbar then still makes
        // the screen report pending.
        return this.toolbar.hasPendingBindings();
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
        // Updates the title bar's bindings in the same pass as this screen.
        executeBindingsOn(this.toolbar);
    }

    public static PhotoWallActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // A root that is untagged or tagged for another layout throws here, with the found tag in
        // the message.
        if (!"layout/activity_photo_wall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PhotoWallActivityBinder(bindingComponent, view);
    }

}
