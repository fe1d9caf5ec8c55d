/*
 * Binds the inflated leaderboards layout and exposes its nickname text, level row,
 * LevelProgressView, title, level image and description as public final fields resolved in one
 * mapBindings() pass. No includes, variables or observed fields exist, so executeBindings() only
 * clears the pending flag and writes nothing to the views. invalidateAll(), hasPendingBindings()
 * and executeBindings() share the dirtyFlags long under the instance lock. bind() is the entry
 * point and rejects views whose tag does not name this layout's root.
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
import com.prirara.tribe.android.ui.widget.LevelProgressView;

/**
 * Holds the views of layout_leaderboards; with no setters, dirtyFlags changes only through
 * invalidateAll() and executeBindings().
 */
public class LeaderboardsLayoutBinder extends ViewDataBinding {

    /**
     * Null as the layout includes no other layouts, so each slot is a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns slots 1 to 6 of the seven-entry array from mapBindings(); slot 0 is the root. A
        // new id needs slot 7 and a count raised to 8 in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nickname_tv, 1);
        sViewsWithIds.put(R.id.level_layout, 2);
        sViewsWithIds.put(R.id.level_view, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.level_image, 5);
        sViewsWithIds.put(R.id.description, 6);
    }

    public final TextView description;
    public final ImageView levelImage;
    public final RelativeLayout levelLayout;
    public final LevelProgressView levelView;
    public final TextView nicknameTv;
    private final RelativeLayout rootLayout;
    public final TextView title;

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending until executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public LeaderboardsLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.description = (TextView) bindings[6];
        this.levelImage = (ImageView) bindings[5];
        this.levelLayout = (RelativeLayout) bindings[2];
        // The cast fails with ClassCastException if the view with id level_view is not a
        // LevelProgressView.
        this.levelView = (LevelProgressView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag makes a later bind() on the same view fail its check.
        this.rootLayout.setTag(null);
        this.nicknameTv = (TextView) bindings[1];
        this.title = (TextView) bindings[4];
        setRootTag(root);
        // Schedules the first pass once all fields are assigned, writing 1 over the -1 start.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending; no bit is tested in executeBindings().
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first pass, because invalidateAll() left
            // the flag at 1.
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
            // Reading and zeroing under one lock means a racing invalidateAll() is either consumed
            // by this pass or leaves the flag nonzero for the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static LeaderboardsLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // With the literal on the left, a null tag compares false and throws here rather than as a
        // NullPointerException.
        if (!"layout/layout_leaderboards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeaderboardsLayoutBinder(bindingComponent, view);
    }

}
