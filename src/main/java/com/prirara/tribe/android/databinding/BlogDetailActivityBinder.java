/*
 * Gives an activity typed access to every view of activity_blog_detail that has an id: the cover
 * image and its placeholder, the RecyclerView, the toolbar with back, author, title, share and
 * more, the double-tap guide, the bottom bar with comment and collect actions, and the like button
 * group. bind() checks the root tag. The constructor then gets a 25-slot array from mapBindings,
 * casts each slot to its field, links the binder to the root and requests a rebind. The layout
 * declares no variables or observed fields, so the dirty-flag cycle only marks the binding as
 * pending and then clears it; no view is written.
 */
package com.prirara.tribe.android.databinding;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_blog_detail: the cover behind the list of a post, the toolbar over
 * it, the bottom bar (comment, comment count, collect) and the like button.
 */
public class BlogDetailActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The 24 ids take slots 1 to 24 in layout order, and slot 0 is the root, which is why
        // mapBindings is asked for 25 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.cover_placeholder, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_plain_bg, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.layout_toolbar_author, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.tv_author_name, 9);
        sViewsWithIds.put(R.id.tv_toolbar_title, 10);
        sViewsWithIds.put(R.id.iv_share, 11);
        sViewsWithIds.put(R.id.iv_more, 12);
        sViewsWithIds.put(R.id.toolbar_divider, 13);
        sViewsWithIds.put(R.id.double_tap_guide, 14);
        sViewsWithIds.put(R.id.layout_bottom, 15);
        sViewsWithIds.put(R.id.tv_comment, 16);
        sViewsWithIds.put(R.id.ll_comment_action, 17);
        sViewsWithIds.put(R.id.iv_comment, 18);
        sViewsWithIds.put(R.id.tv_comment_count, 19);
        sViewsWithIds.put(R.id.ll_collect_action, 20);
        sViewsWithIds.put(R.id.iv_collect, 21);
        sViewsWithIds.put(R.id.tv_collect, 22);
        sViewsWithIds.put(R.id.like_mask_group, 23);
        // fab_like gets the last slot, 24; adding an id needs a new slot number and a matching
        // larger count in the constructor.
        sViewsWithIds.put(R.id.fab_like, 24);
    }

    public final View coverPlaceholder;
    public final TextView doubleTapGuide;
    public final FloatingActionButton fabLike;
    public final ImageView ivAvatar;
    public final ImageView ivBack;
    public final ImageView ivCollect;
    public final ImageView ivComment;
    public final ImageView ivCover;
    public final ImageView ivMore;
    public final ImageView ivShare;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutToolbarAuthor;
    public final FrameLayout likeMaskGroup;
    public final LinearLayout llCollectAction;
    public final LinearLayout llCommentAction;
    public final RecyclerView recyclerView;
    /**
     * Kept private; the constructor uses it only to clear the root's tag.
     */
    private final FrameLayout rootLayout;
    public final RelativeLayout toolbar;
    public final View toolbarDivider;
    public final View toolbarPlainBg;
    public final TextView tvAuthorName;
    public final TextView tvCollect;
    public final TextView tvComment;
    public final TextView tvCommentCount;
    public final TextView tvToolbarTitle;

    /**
     * Starts at -1, so the binding counts as pending from the moment it is built.
     */
    private long dirtyFlags = -1;

    public BlogDetailActivityBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        // Slot 2 is cast only to View, so the placeholder can be any view type; most other slots
        // need an exact widget class.
        this.coverPlaceholder = (View) bindings[2];
        this.doubleTapGuide = (TextView) bindings[14];
        // For example, R.id.fab_like maps to 24, so bindings[24] is cast to FloatingActionButton;
        // any other view type there throws a ClassCastException.
        this.fabLike = (FloatingActionButton) bindings[24];
        this.ivAvatar = (ImageView) bindings[8];
        this.ivBack = (ImageView) bindings[6];
        this.ivCollect = (ImageView) bindings[21];
        this.ivComment = (ImageView) bindings[18];
        // The cover comes from slot 1, the first id entry, even though fields are assigned in name
        // order rather than slot order.
        this.ivCover = (ImageView) bindings[1];
        this.ivMore = (ImageView) bindings[12];
        this.ivShare = (ImageView) bindings[11];
        this.layoutBottom = (LinearLayout) bindings[15];
        this.layoutToolbarAuthor = (LinearLayout) bindings[7];
        this.likeMaskGroup = (FrameLayout) bindings[23];
        this.llCollectAction = (LinearLayout) bindings[20];
        this.llCommentAction = (LinearLayout) bindings[17];
        // Slot 3 is the list that shows the post's items; its adapter is set outside this class.
        this.recyclerView = (RecyclerView) bindings[3];
        // Slot 0 is the root, which must be a FrameLayout for this cast to succeed.
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag that bind() checked, so a second bind() on the same root fails.
        this.rootLayout.setTag(null);
        this.toolbar = (RelativeLayout) bindings[4];
        this.toolbarDivider = (View) bindings[13];
        this.toolbarPlainBg = (View) bindings[5];
        this.tvAuthorName = (TextView) bindings[9];
        this.tvCollect = (TextView) bindings[22];
        this.tvComment = (TextView) bindings[16];
        this.tvCommentCount = (TextView) bindings[19];
        this.tvToolbarTitle = (TextView) bindings[10];
        // Links this binder to the root view so that it can later be found from that view.
        setRootTag(root);
        // Requests the first rebind, which here only brings the dirty flags from 1 down to 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this layout uses, because it has no variables.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value, whether the initial -1 or 1 after invalidateAll, means a rebind is
            // still owed.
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
            // Clearing the flags is all this rebind does; none of the 24 views is touched.
            this.dirtyFlags = 0;
        }
    }

    public static BlogDetailActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // A wrong or missing root tag ends here, before any of the 25 slots is read.
        if (!"layout/activity_blog_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogDetailActivityBinder(bindingComponent, view);
    }
}
