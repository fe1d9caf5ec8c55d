/*
 * Wraps the leaderboards screen: a back ImageView, a segmented tab group, three tab labels and a
 * ViewPager, all exposed as public fields. Construction collects them from mapBindings' seven-slot
 * array, strips the root's layout tag, registers the binder on the root and schedules a pass.
 * There are no variables, so anything shown on or wired to these views goes through the fields,
 * and each pass only resets the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.ui.widget.segmented.SegmentedButtonGroup;

/**
 * Holds the views of activity_leaderboards: the back button, the segmented tab group with its three
 * labels, and the pager of leaderboard pages.
 */
public class LeaderboardsActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order: back is 1, the group is 2, the three labels are 3 to 5 and the pager is 6,
        // and the constructor casts must use the same numbers.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.tab_button_group, 2);
        sViewsWithIds.put(R.id.tab_24_hours_text, 3);
        sViewsWithIds.put(R.id.tab_7_days_text, 4);
        sViewsWithIds.put(R.id.tab_level_text, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    public final ImageView backButton;
    private final LinearLayout rootLayout;
    public final TextView tab24HoursText;
    public final TextView tab7DaysText;
    public final SegmentedButtonGroup tabButtonGroup;
    public final TextView tabLevelText;
    public final ViewPager viewPager;

    /**
     * Holds -1 only until invalidateAll() in the constructor sets it to 1.
     */
    private long dirtyFlags = -1;

    public LeaderboardsActivityBinder(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, because the layout observes nothing.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Casts must agree with the layout's view types; for example, the cast below requires a
        // SegmentedButtonGroup at slot 2.
        this.backButton = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is a LinearLayout, and once its plain tag is cleared bind() cannot succeed on
        // it again.
        this.rootLayout.setTag(null);
        this.tab24HoursText = (TextView) bindings[3];
        this.tab7DaysText = (TextView) bindings[4];
        this.tabButtonGroup = (SegmentedButtonGroup) bindings[2];
        this.tabLevelText = (TextView) bindings[5];
        this.viewPager = (ViewPager) bindings[6];
        // Registers this binder as the root's binding so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value only needs to be nonzero to mark a pass pending.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings() clears the flag.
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
            // Reset inside the lock, so a concurrent invalidateAll() either comes first and is
            // consumed here or comes after and schedules its own pass.
            this.dirtyFlags = 0;
        }
    }

    public static LeaderboardsActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the actual tag, for any view not inflated from
        // activity_leaderboards.
        if (!"layout/activity_leaderboards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeaderboardsActivityBinder(bindingComponent, view);
    }

}
