/*
 * Gives a row typed access to the item_blog_keywords views: the divider, the label and the
 * keyword_list RecyclerView, whose rows use the single-keyword layout. bind() checks the root tag.
 * The constructor asks mapBindings for four slots, with the root at 0 and the three id'd views at
 * 1 to 3, then casts them and requests a rebind. The synchronized dirty flags only mark that
 * rebind as pending; it writes nothing.
 */
package com.prirara.tribe.android.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_blog_keywords: the label and the list of a post's keywords.
 */
public class BlogKeywordsItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The divider takes slot 1, the label slot 2 and the list slot 3; these must stay in line
        // with the casts in the constructor.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.label, 2);
        // Three ids plus the root give the 4 slots requested from mapBindings.
        sViewsWithIds.put(R.id.keyword_list, 3);
    }

    public final View divider;
    public final RecyclerView keywordList;
    public final TextView label;
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, so the row counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1;

    public BlogKeywordsItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[1];
        // Slot 3 must hold a RecyclerView in the layout, or this cast throws a ClassCastException.
        this.keywordList = (RecyclerView) bindings[3];
        this.label = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once bind() has checked it.
        this.rootLayout.setTag(null);
        // Links the binder to the root view so that it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Asks for a later run of executeBindings; the flag set just above keeps
        // hasPendingBindings true until then.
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
            // Clearing the flags is the rebind's only effect; the label and list keep whatever
            // callers have set.
            this.dirtyFlags = 0;
        }
    }

    public static BlogKeywordsItemBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_blog_keywords_0".equals(view.getTag())) {
            // Fails for a view from any other layout, for example a single keyword row, before any
            // slot is cast.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogKeywordsItemBinder(bindingComponent, view);
    }
}
