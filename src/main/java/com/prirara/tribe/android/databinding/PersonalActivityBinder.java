/*
 * Wraps the personal page: the title bar included as a child binding, the header views, and the
 * tab strip with its pager. sIncludes puts the title bar's binding in slot 1, and sViewsWithIds
 * maps the ten header and tab views to slots 2 to 11; one mapBindings pass over the tree fills
 * them all. Invalidation, the pending check and execution each pass on to the toolbar child, so
 * the page never reports done while the bar still has work. The constructor must assign toolbar
 * before invalidateAll, which reaches into it.
 */
package com.prirara.tribe.android.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_personal: the included title bar, the member's header (photo wall,
 * avatar, level, reputation, follow counts, follow or edit button) and the tabbed pages.
 */
public class PersonalActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: 0 for the root, 1 for the included title bar, and 2 to 11 for the ids
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gallery_layout, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.nickname, 4);
        sViewsWithIds.put(R.id.level_icon, 5);
        sViewsWithIds.put(R.id.reputation, 6);
        sViewsWithIds.put(R.id.followings_count, 7);
        sViewsWithIds.put(R.id.followers_count, 8);
        sViewsWithIds.put(R.id.action_button, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }

    public final TextView actionButton;
    public final ImageView avatar;
    public final TextView followersCount;
    public final TextView followingsCount;
    public final LinearLayout galleryLayout;
    public final ImageView levelIcon;
    public final TextView nickname;
    public final TextView reputation;
    public final TabLayout tabLayout;
    public final TitleNewItemBinder toolbar;
    public final ViewPager viewPager;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public PersonalActivityBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The count of 12 must match the table size. A slot left beyond it would never be filled,
        // and an id at slot 12 would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionButton = (TextView) bindings[9];
        this.avatar = (ImageView) bindings[3];
        this.followersCount = (TextView) bindings[8];
        this.followingsCount = (TextView) bindings[7];
        this.galleryLayout = (LinearLayout) bindings[2];
        this.levelIcon = (ImageView) bindings[5];
        this.nickname = (TextView) bindings[4];
        this.reputation = (TextView) bindings[6];
        this.tabLayout = (TabLayout) bindings[10];
        this.toolbar = (TitleNewItemBinder) bindings[1];
        // Makes this binding the title bar's container, so the bar's rebind requests are routed
        // through this page.
        setContainedBinding(this.toolbar);
        this.viewPager = (ViewPager) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag from the root, so bind on this view a second time fails its
        // check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed after toolbar is set, because invalidateAll calls toolbar.invalidateAll.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidates the title bar along with this binding, so both are rebound on the next pass.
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
        // The child is asked only once this binding's own flags are 0; for example, own flags 0
        // with a pending toolbar still gives true.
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
            // Snapshot and reset happen under the lock shared with invalidateAll, so a concurrent
            // invalidation is either cleared here or kept as pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in the same pass as the page.
        executeBindingsOn(this.toolbar);
    }

    public static PersonalActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout, or untagged, throws before construction.
        if (!"layout/activity_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalActivityBinder(bindingComponent, view);
    }

}
