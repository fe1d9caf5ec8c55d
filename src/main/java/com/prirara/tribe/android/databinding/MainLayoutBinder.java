/*
 * Binds the inflated main screen and exposes its app bar, toolbar, title row, tab layout, view
 * pager, task panel, floating menu and the binder of an included click-tip layout as public final
 * fields. The constructor fills all 23 slots in one mapBindings() pass. sViewsWithIds covers the
 * views found by resource id. sIncludes builds the click-tip binder inside slot 1, and slot 0 is
 * the root. One dirtyFlags long, guarded by the instance lock, is shared by invalidateAll(),
 * hasPendingBindings() and executeBindings(). With no variables or observed fields, a pass only
 * forwards to the click-tip binder. bind() checks the root tag before constructing.
 */
package com.prirara.tribe.android.databinding;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.commit451.foregroundviews.ForegroundImageView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;

public class MainLayoutBinder extends ViewDataBinding {

    /**
     * Non-null here, unlike the layouts without includes, so mapBindings() places a
     * ClickTipLayoutBinder rather than a plain view in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Gives slots 3 to 22 to views found by resource id. Slots 0, 1 and 2 are left out because
     * they are the root, the include's parent and the include itself.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 23, the same count the constructor passes to mapBindings(), so include index 2
        // falls within the table.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // the click tip layout is included into view 1 and bound at index 2
        sIncludes.setIncludes(1, new String[]{"layout_click_tip"}, new int[]{2}, new int[]{R.layout.layout_click_tip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.title_avatar, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.comment, 8);
        sViewsWithIds.put(R.id.iv_search, 9);
        sViewsWithIds.put(R.id.iv_notification_header, 10);
        sViewsWithIds.put(R.id.notification_count_image, 11);
        sViewsWithIds.put(R.id.tab_layout, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
        sViewsWithIds.put(R.id.mask, 14);
        sViewsWithIds.put(R.id.task_layout, 15);
        sViewsWithIds.put(R.id.task_name, 16);
        sViewsWithIds.put(R.id.task_number, 17);
        sViewsWithIds.put(R.id.task_arrow, 18);
        sViewsWithIds.put(R.id.task_list, 19);
        sViewsWithIds.put(R.id.add_blog_menu, 20);
        sViewsWithIds.put(R.id.edit_blog, 21);
        sViewsWithIds.put(R.id.edit_link, 22);
    }

    /**
     * Each public field is set once in the constructor from the slot its id maps to, so a field's
     * name does not decide which view it holds; for example, addMenu is slot 20, id add_blog_menu.
     */
    public final FloatingActionMenu addMenu;
    public final AppBarLayout appBarLayout;
    public final ClickTipLayoutBinder clickTipLayout;
    public final ImageButton comment;
    /**
     * Slot 1, which has no id entry and hosts the click-tip include.
     */
    public final RelativeLayout taskHeader;
    public final FloatingActionButton editBlog;
    public final FloatingActionButton editLink;
    public final ImageView ivNotificationHeader;
    public final ImageView ivSearch;
    public final View mask;
    public final TextView notificationCount;
    private final FrameLayout rootLayout;
    public final SlidingTabLayout tabLayout;
    public final ImageView taskArrow;
    /**
     * Holds the view with id task_layout, slot 15.
     */
    public final LinearLayout taskPanel;
    public final RecyclerView taskList;
    public final TextView taskName;
    public final TextView taskNumber;
    public final ForegroundImageView titleAvatar;
    public final RelativeLayout titleLayout;
    public final Toolbar toolBar;
    public final TextView tvTitle;

    /**
     * Nonzero means pending. The constructor's invalidateAll() replaces the -1 start with 2, and
     * executeBindings() resets it to 0.
     */
    private long dirtyFlags = -1;

    public final ViewPager viewPager;

    public MainLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.addMenu = (FloatingActionMenu) bindings[20];
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.clickTipLayout = (ClickTipLayoutBinder) bindings[2];
        // Ties the click-tip binder to this one, so its rebind requests are routed through this
        // binding's pass, where executeBindingsOn() runs it.
        setContainedBinding(this.clickTipLayout);
        this.comment = (ImageButton) bindings[8];
        this.editBlog = (FloatingActionButton) bindings[21];
        this.editLink = (FloatingActionButton) bindings[22];
        this.ivNotificationHeader = (ImageView) bindings[10];
        this.ivSearch = (ImageView) bindings[9];
        // Cast only to View, so any view type at slot 14 fits.
        this.mask = (View) bindings[14];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationCount = (TextView) bindings[11];
        this.tabLayout = (SlidingTabLayout) bindings[12];
        this.taskArrow = (ImageView) bindings[18];
        // Index 1 has no entry in sViewsWithIds; it is the parent named by the first argument of
        // sIncludes.setIncludes().
        this.taskHeader = (RelativeLayout) bindings[1];
        // The tag is cleared on slot 1 as on the root; these are the two plain-view slots not
        // listed in sViewsWithIds.
        this.taskHeader.setTag(null);
        this.taskPanel = (LinearLayout) bindings[15];
        this.taskList = (RecyclerView) bindings[19];
        this.taskName = (TextView) bindings[16];
        this.taskNumber = (TextView) bindings[17];
        this.titleAvatar = (ForegroundImageView) bindings[6];
        this.titleLayout = (RelativeLayout) bindings[5];
        this.toolBar = (Toolbar) bindings[4];
        this.tvTitle = (TextView) bindings[7];
        this.viewPager = (ViewPager) bindings[13];
        setRootTag(root);
        // Must run after clickTipLayout is assigned, because invalidateAll() calls
        // clickTipLayout.invalidateAll() and would hit a null field earlier.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 1; executeBindings() tests no single bit, so any nonzero value only marks
            // the layout as pending.
            dirtyFlags = 2;
        }
        this.clickTipLayout.invalidateAll();
        // Both flags are set before requestRebind() runs, so hasPendingBindings() already returns
        // true during that call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this layout's own flags are 0, so a dirty click tip alone still makes
        // the whole binding report pending work.
        return this.clickTipLayout.hasPendingBindings();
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
            // Swapping under one lock means a racing invalidateAll() is either consumed here or
            // leaves a nonzero flag for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Called on every pass whatever the flag was, since hasPendingBindings() can be true from
        // the include alone.
        executeBindingsOn(this.clickTipLayout);
    }

    public static MainLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also compares false with the literal, so it throws here rather than as a
        // NullPointerException.
        if (!"layout/layout_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainLayoutBinder(bindingComponent, view);
    }

}
