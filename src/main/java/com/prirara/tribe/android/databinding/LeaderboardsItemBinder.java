/*
 * Binds one leaderboard row layout by mapping five id-tagged views plus the root into a six-slot
 * array and exposing them as final fields. With no variables, includes or observed fields, binding
 * work is only the dirtyFlags handshake: invalidateAll sets it to 1 and schedules a rebind, and
 * executeBindings clears it. bind checks the root's tag before constructing.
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
 * Holds the views of item_leaderboards, one ranked person below the top three.
 */
public class LeaderboardsItemBinder extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings resolves every slot from the id table or the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers match the casts in the constructor, so rank_text lands at bindings[1] and
        // score_text at bindings[5]; a view of another type under one of these ids fails the cast
        // with ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_text, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.level_icon, 4);
        sViewsWithIds.put(R.id.score_text, 5);
    }

    public final ImageView avatar;
    public final ImageView levelIcon;
    public final TextView nameText;
    public final TextView rankText;
    private final RelativeLayout rootLayout;
    public final TextView scoreText;

    private long dirtyFlags = -1;

    public LeaderboardsItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[2];
        this.levelIcon = (ImageView) bindings[4];
        this.nameText = (TextView) bindings[3];
        this.rankText = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag was only needed to find it while mapping; clearing it leaves the tag free
        // for other use.
        this.rootLayout.setTag(null);
        this.scoreText = (TextView) bindings[5];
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
        // Locked so that a flag set by invalidateAll on another thread is seen here.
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

    public static LeaderboardsItemBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_leaderboards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeaderboardsItemBinder(bindingComponent, view);
    }

}
