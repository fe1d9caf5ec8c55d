/*
 * Wraps the keyword edit screen: an input, an add button and a RecyclerView of keywords under an
 * included title bar that has its own binder, TitleNewItemBinder. The constructor maps three ids
 * plus the include into five slots, registers this binder as the container of the included one,
 * and then marks both binders dirty. Pending state and binding passes are forwarded to the title
 * bar. hasPendingBindings() asks the title bar's binder when this one is clean, and
 * executeBindings() runs the title bar's pass after clearing its own flag.
 */
package com.prirara.tribe.android.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_keyword_edit plus the binder of its included title bar
 * (item_title_new), and folds that binder's state into its own.
 */
public class KeywordEditActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The capacity of 5 matches the five slots mapBindings fills: the root, the include and
        // three views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // item_title_new is included into the root and bound at index 1
        sIncludes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 1 is taken by the included title bar.
        sViewsWithIds.put(R.id.keyword_input, 2);
        sViewsWithIds.put(R.id.add_button, 3);
        sViewsWithIds.put(R.id.keyword_list, 4);
    }

    public final TextView addButton;
    public final EditText keywordInput;
    public final RecyclerView keywordList;
    public final TitleNewItemBinder toolbar;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public KeywordEditActivityBinder(DataBindingComponent bindingComponent, View root) {
        // The last argument is the local field count, which is one here, unlike the other binders
        // in this package.
        super(bindingComponent, root, 1);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.addButton = (TextView) bindings[3];
        this.keywordInput = (EditText) bindings[2];
        this.keywordList = (RecyclerView) bindings[4];
        // Slot 1 holds the include's binder rather than a view, so the cast is to
        // TitleNewItemBinder.
        this.toolbar = (TitleNewItemBinder) bindings[1];
        // Makes this binder the container of the title bar's binder, so the child's rebind
        // requests go through this one.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass pending here, and the title bar's flags are reset by
            // its own invalidateAll() on the next line.
            dirtyFlags = 2;
        }
        // Invalidating the child as well makes the first pass refresh the title bar too.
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
        // This binder's own flag is clear, so the answer comes from the title bar's binder alone.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binder's own, which has nothing else to
        // bind.
        executeBindingsOn(this.toolbar);
    }

    public static KeywordEditActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout throws here before any mapping happens.
        if (!"layout/activity_keyword_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KeywordEditActivityBinder(bindingComponent, view);
    }

}
