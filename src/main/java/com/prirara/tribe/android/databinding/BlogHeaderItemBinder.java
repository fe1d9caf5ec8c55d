/*
 * Gives a list row typed access to the item_blog_header views: the decoration, title, avatar,
 * nickname, level icon, time and follow group with its label. bind() checks the root tag. The
 * constructor asks mapBindings for nine slots, root first and the eight id'd views after it, then
 * casts each slot to its field and requests a rebind. There are no variables or observed fields,
 * so the synchronized dirty flags only record whether that rebind has run.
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
 * Holds the views of item_blog_header: the title of a post, its author (avatar, level, nickname),
 * its time and the follow button.
 */
public class BlogHeaderItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of these entries: decoration 1, title 2, avatar 3, nickname 4,
        // level 5, time 6, follow group 7, follow label 8.
        sViewsWithIds.put(R.id.pure_text_decoration, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.iv_level, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.layout_follow, 7);
        // With eight ids plus the root, the constructor must ask mapBindings for 9 slots.
        sViewsWithIds.put(R.id.tv_follow, 8);
    }

    public final ImageView ivAvatar;
    public final ImageView ivLevel;
    public final LinearLayout layoutFollow;
    public final View pureTextDecoration;
    private final LinearLayout rootLayout;
    public final TextView tvFollow;
    public final TextView tvNickname;
    public final TextView tvTime;
    public final TextView tvTitle;

    /**
     * Starts at -1, which marks the whole binding dirty until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public BlogHeaderItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // For example, iv_avatar maps to 3, so bindings[3] is cast to ImageView; a different view
        // type in the layout would throw here.
        this.ivAvatar = (ImageView) bindings[3];
        this.ivLevel = (ImageView) bindings[5];
        this.layoutFollow = (LinearLayout) bindings[7];
        // Slot 1 is cast only to View, so this decoration can be any kind of view.
        this.pureTextDecoration = (View) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() matched, so the same root cannot pass bind() twice.
        this.rootLayout.setTag(null);
        this.tvFollow = (TextView) bindings[8];
        this.tvNickname = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[2];
        // Links the binder to the root view so that it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The rebind request is made after the lock is released; only the flag write is guarded.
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
            // Clearing the flags is all that happens; none of the nine views is written.
            this.dirtyFlags = 0;
        }
    }

    public static BlogHeaderItemBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_blog_header_0".equals(view.getTag())) {
            // The message reports the tag that was found, so a view inflated from another layout
            // is easy to spot.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogHeaderItemBinder(bindingComponent, view);
    }
}
