/*
 * Wraps the inflated edit-profile screen in a ViewDataBinding whose public final fields hold its
 * avatar, nickname, introduction, background and gallery views, plus a binder for the included
 * title layout. The constructor resolves every view in one mapBindings() pass. It uses
 * sViewsWithIds for views found by resource id and sIncludes for the title include, then marks
 * everything dirty. One dirtyFlags long, guarded by the instance lock, is shared by
 * invalidateAll(), hasPendingBindings() and executeBindings(). The layout has no variables or
 * observed fields, so a pass only forwards to the title binder. bind() is the checked entry point
 * and rejects views not tagged as this layout's root.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

public class EditProfileActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps resource ids to slots in the array returned by mapBindings(). Each slot must be unique,
     * above 1 (0 is the root and 1 the include) and below 11, or the constructor's casts read the
     * wrong view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 11, the same count the constructor passes to mapBindings().
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // the title item layout is included into the root and bound at index 1
        sIncludes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_layout, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.nickname_edit, 4);
        sViewsWithIds.put(R.id.clear_text, 5);
        sViewsWithIds.put(R.id.change_background, 6);
        sViewsWithIds.put(R.id.wall_title, 7);
        sViewsWithIds.put(R.id.tv_gallery_tip, 8);
        sViewsWithIds.put(R.id.cover_layout, 9);
        sViewsWithIds.put(R.id.personal_introduction_edit, 10);
    }

    public final ImageView avatar;
    public final RelativeLayout avatarLayout;
    public final RelativeLayout changeBackground;
    public final ImageView clearText;
    public final LinearLayout coverLayout;

    /**
     * Nonzero means a pass is pending. The -1 start is replaced by 2 in the constructor's
     * invalidateAll() before any pass runs, and executeBindings() resets it to 0.
     */
    private long dirtyFlags = -1;

    /**
     * Built by mapBindings() from sIncludes rather than found by id, so it is a binder object, not
     * a view.
     */
    public final TitleNewItemBinder itemTitle;
    private final LinearLayout rootLayout;

    public final EditText nicknameEdit;
    public final EditText personalIntroductionEdit;
    public final TextView tvGalleryTip;
    public final TextView wallTitle;

    public EditProfileActivityBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[3];
        this.avatarLayout = (RelativeLayout) bindings[2];
        this.changeBackground = (RelativeLayout) bindings[6];
        this.clearText = (ImageView) bindings[5];
        this.coverLayout = (LinearLayout) bindings[9];
        this.itemTitle = (TitleNewItemBinder) bindings[1];
        // Ties the title binder to this one, so its own rebind requests go through this binding's
        // pass, where executeBindingsOn() runs it.
        setContainedBinding(this.itemTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag means a later bind() on the same view fails the tag check.
        this.rootLayout.setTag(null);
        this.nicknameEdit = (EditText) bindings[4];
        this.personalIntroductionEdit = (EditText) bindings[10];
        this.tvGalleryTip = (TextView) bindings[8];
        this.wallTitle = (TextView) bindings[7];
        setRootTag(root);
        // Must follow the assignment of itemTitle, because invalidateAll() calls
        // itemTitle.invalidateAll() and would hit a null field if run earlier.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 1; executeBindings() tests no single bit, so any nonzero value only marks
            // the layout as pending.
            dirtyFlags = 2;
        }
        // Invalidating this layout also invalidates the title binder, and both are set before
        // requestRebind() runs.
        this.itemTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this layout's own flags are 0. For example, dirtyFlags 0 with a dirty
        // title still returns true.
        return this.itemTitle.hasPendingBindings();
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
            // Reading and zeroing under one lock means an invalidateAll() racing this pass is
            // either consumed here or leaves a fresh nonzero flag for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Called on every pass whatever the flag was, since hasPendingBindings() can be true from
        // the include alone.
        executeBindingsOn(this.itemTitle);
    }

    public static EditProfileActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // The constant is the receiver of equals(), so a null tag returns false and reaches this
        // RuntimeException instead of a NullPointerException.
        if (!"layout/activity_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditProfileActivityBinder(bindingComponent, view);
    }

}
