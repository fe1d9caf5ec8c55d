/*
 * Binds the leaderboard header layout: the constructor walks the inflated view tree once through
 * mapBindings, casts each slot of the resulting array into a final field, and keeps the three
 * included leaderboard rows as their own LeaderboardsLayoutBinder objects. No variables or
 * observed fields exist, so the only state is dirtyFlags, guarded by this object's lock.
 * invalidateAll marks this binding and the three children dirty and asks for a rebind, and
 * executeBindings then clears the flag and runs each child's pending bindings in first, second,
 * third order. bind wraps an already inflated view and refuses any root whose tag names another
 * layout.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_leaderboards_header: the community, and the three top places, each an
 * avatar in a container with an included layout_leaderboards below it.
 */
public class LeaderboardsHeaderItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve binding slots: 0 is the root, 1 to 3 are the place containers, 4 to 6 hold the
        // included binders and 7 to 11 the id-mapped views. Each setIncludes call says that the
        // container at slot 1, 2 or 3 holds one layout_leaderboards whose binding lands at slot 4,
        // 5 or 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"layout_leaderboards"}, new int[]{4}, new int[]{R.layout.layout_leaderboards});
        sIncludes.setIncludes(2, new String[]{"layout_leaderboards"}, new int[]{5}, new int[]{R.layout.layout_leaderboards});
        sIncludes.setIncludes(3, new String[]{"layout_leaderboards"}, new int[]{6}, new int[]{R.layout.layout_leaderboards});
        // Maps a view id to its slot in the bindings array, so the view with id first_avatar ends
        // up at bindings[9] and is cast to ImageView there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.community_icon, 7);
        sViewsWithIds.put(R.id.community_name, 8);
        sViewsWithIds.put(R.id.first_avatar, 9);
        sViewsWithIds.put(R.id.second_avatar, 10);
        sViewsWithIds.put(R.id.third_avatar, 11);
    }

    public final ImageView communityIcon;
    public final TextView communityName;
    public final ImageView firstAvatar;
    public final RelativeLayout firstContainer;
    public final LeaderboardsLayoutBinder firstInfo;
    private final LinearLayout rootLayout;
    public final ImageView secondAvatar;
    public final RelativeLayout secondContainer;
    public final LeaderboardsLayoutBinder secondInfo;
    public final ImageView thirdAvatar;
    public final RelativeLayout thirdContainer;
    public final LeaderboardsLayoutBinder thirdInfo;

    /**
     * Starts with every bit set, so the object counts as dirty before the constructor's
     * invalidateAll runs; after that it is read and written only while holding this object's lock.
     */
    private long dirtyFlags = -1;

    public LeaderboardsHeaderItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.communityIcon = (ImageView) bindings[7];
        this.communityName = (TextView) bindings[8];
        this.firstAvatar = (ImageView) bindings[9];
        this.firstContainer = (RelativeLayout) bindings[1];
        this.firstContainer.setTag(null);
        this.firstInfo = (LeaderboardsLayoutBinder) bindings[4];
        // Links the included binder to this one, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.firstInfo);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondAvatar = (ImageView) bindings[10];
        this.secondContainer = (RelativeLayout) bindings[2];
        this.secondContainer.setTag(null);
        this.secondInfo = (LeaderboardsLayoutBinder) bindings[5];
        setContainedBinding(this.secondInfo);
        this.thirdAvatar = (ImageView) bindings[11];
        this.thirdContainer = (RelativeLayout) bindings[3];
        this.thirdContainer.setTag(null);
        this.thirdInfo = (LeaderboardsLayoutBinder) bindings[6];
        setContainedBinding(this.thirdInfo);
        // Stores this binding on the root view, so later lookups from that view return this object
        // instead of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        this.firstInfo.invalidateAll();
        this.secondInfo.invalidateAll();
        this.thirdInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child keeps the whole header pending even when this object's own flag is
        // already clear.
        if (this.firstInfo.hasPendingBindings()) {
            return true;
        }
        if (this.secondInfo.hasPendingBindings()) {
            return true;
        }
        if (this.thirdInfo.hasPendingBindings()) {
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
        executeBindingsOn(this.firstInfo);
        executeBindingsOn(this.secondInfo);
        executeBindingsOn(this.thirdInfo);
    }

    public static LeaderboardsHeaderItemBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_leaderboards_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeaderboardsHeaderItemBinder(bindingComponent, view);
    }

}
