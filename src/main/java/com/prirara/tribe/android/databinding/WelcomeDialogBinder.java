/*
 * Finds the root and six id'd views of the welcome dialog once, when constructed, and exposes them
 * as final fields. The constructor maps the tree into seven slots, removes the root's layout tag,
 * records the binding on the root and marks it dirty. executeBindings then only resets the dirty
 * flags and leaves every view as it is, so any content comes from whoever holds the binder.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of dialog_welcome: greeting, avatar, nickname, level, reputation and button.
 */
public class WelcomeDialogBinder extends ViewDataBinding {

    /**
     * No included layouts, so there are no child binders to create or track.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root: six ids plus the root give the seven
        // slots asked of mapBindings.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.nickname_text, 3);
        sViewsWithIds.put(R.id.level_image, 4);
        sViewsWithIds.put(R.id.reputation_text, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
    }

    public final ImageView avatarImage;
    public final TextView confirmButton;
    public final ImageView levelImage;
    public final TextView nicknameText;
    public final TextView reputationText;
    private final LinearLayout rootLayout;
    public final TextView titleText;

    /**
     * Starts at -1 (all bits set), so the binding reports pending work from the moment it exists;
     * guarded by synchronized(this).
     */
    private long dirtyFlags = -1;

    public WelcomeDialogBinder(DataBindingComponent bindingComponent, View root) {
        // Reserves no observed-field slots; nothing here is observed.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatarImage = (ImageView) bindings[2];
        this.confirmButton = (TextView) bindings[6];
        this.levelImage = (ImageView) bindings[4];
        this.nicknameText = (TextView) bindings[3];
        this.reputationText = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so a second bind() on this view fails the
        // tag check.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        // Makes the binder reachable from its root view through the library.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Runs outside the synchronized block and only schedules executeBindings for a later
        // frame.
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
            // Copy and reset happen together under the lock, so an invalidation arriving during
            // the pass is seen on the next one.
            this.dirtyFlags = 0;
        }
    }

    public static WelcomeDialogBinder bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag fails too, since equals on a null argument is false; the thrown message
        // includes the actual tag.
        if (!"layout/dialog_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WelcomeDialogBinder(bindingComponent, view);
    }

}
