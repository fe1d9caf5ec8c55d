/*
 * Binds the drawer header layout: a single mapBindings pass fills a 19-slot array, slot 0 being
 * the LinearLayout root and slots 1 to 18 the views in the id table, and the constructor casts
 * each slot into a final field, including two LottieAnimationView instances and the app's
 * PercentageRing. No variables or observed fields exist, so binding work reduces to the dirtyFlags
 * cycle: invalidateAll sets it to 1 and requests a rebind, executeBindings reads and clears it,
 * and hasPendingBindings reports whether it is nonzero. bind wraps an already inflated view after
 * checking its tag.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prirara.tribe.android.ui.widget.PercentageRing;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_main_drawer_header, the first row of the drawer list: the member, the
 * check-in ring and button, and the drawer entries.
 */
public class MainBinding extends ViewDataBinding {

    /**
     * No included layouts, so every slot comes from the id table or the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the order of the entries here, so check_in_loading sits at slot 9 and
        // check_in_layout at 10 even though the field list declares the layout first; the
        // constructor's casts must use the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.background_animation, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.nickname_text, 4);
        sViewsWithIds.put(R.id.community_text, 5);
        sViewsWithIds.put(R.id.check_in_ring, 6);
        sViewsWithIds.put(R.id.check_in_button, 7);
        sViewsWithIds.put(R.id.check_in_label, 8);
        sViewsWithIds.put(R.id.check_in_loading, 9);
        sViewsWithIds.put(R.id.check_in_layout, 10);
        sViewsWithIds.put(R.id.tv_check_in, 11);
        sViewsWithIds.put(R.id.tv_check_in_reward, 12);
        sViewsWithIds.put(R.id.feed_view, 13);
        sViewsWithIds.put(R.id.topic_view, 14);
        sViewsWithIds.put(R.id.task_view, 15);
        sViewsWithIds.put(R.id.notification_view, 16);
        sViewsWithIds.put(R.id.search_view, 17);
        sViewsWithIds.put(R.id.logout_view, 18);
    }

    public final ImageView avatarImage;
    public final LottieAnimationView backgroundAnimation;
    public final FrameLayout checkInButton;
    public final TextView checkInLabel;
    public final LinearLayout checkInLayout;
    public final LottieAnimationView checkInLoading;
    public final PercentageRing checkInRing;
    public final TextView communityText;
    public final TextView feedView;
    public final RelativeLayout headerView;
    public final TextView logoutView;
    public final TextView nicknameText;
    public final TextView notificationView;
    private final LinearLayout rootLayout;
    public final TextView searchView;
    public final TextView taskView;
    public final TextView topicView;
    public final TextView tvCheckIn;
    public final TextView tvCheckInReward;

    private long dirtyFlags = -1;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed on is the count of observable local fields, and the header observes none.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.avatarImage = (ImageView) bindings[3];
        this.backgroundAnimation = (LottieAnimationView) bindings[2];
        this.checkInButton = (FrameLayout) bindings[7];
        this.checkInLabel = (TextView) bindings[8];
        this.checkInLayout = (LinearLayout) bindings[10];
        this.checkInLoading = (LottieAnimationView) bindings[9];
        this.checkInRing = (PercentageRing) bindings[6];
        this.communityText = (TextView) bindings[5];
        this.feedView = (TextView) bindings[13];
        this.headerView = (RelativeLayout) bindings[1];
        this.logoutView = (TextView) bindings[18];
        this.nicknameText = (TextView) bindings[4];
        this.notificationView = (TextView) bindings[16];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag was only a marker for mapping; clearing it frees the tag before
        // setRootTag stores this binding on the view.
        this.rootLayout.setTag(null);
        this.searchView = (TextView) bindings[17];
        this.taskView = (TextView) bindings[15];
        this.topicView = (TextView) bindings[14];
        this.tvCheckIn = (TextView) bindings[11];
        this.tvCheckInReward = (TextView) bindings[12];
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
        // Read and clear happen under one lock, so an invalidateAll from another thread lands
        // either before, and is consumed, or after, and stays pending.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Throws RuntimeException with the found tag when the view was not inflated from the drawer
     * header layout.
     */
    public static MainBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_main_drawer_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainBinding(bindingComponent, view);
    }

}
