/*
 * Wraps an inflated dialog_base tree in a binder that exposes each id in sViewsWithIds as a public
 * view field. It covers the title, the input box, the content scroll and container, the progress
 * row and the button row. The binder declares no variables, so anything shown in these views is
 * set through the fields, not by executeBindings. bind checks the root's layout tag. The
 * constructor maps all twelve slots in one mapBindings pass and marks the binder dirty, and
 * executeBindings only clears that mark under the binder's lock.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.ui.widget.MaxHeightScrollView;

/**
 * Holds the views of dialog_base, the card of CustomDialog: a title, an input box, the
 * scrolling content (text or a custom view), a progress bar and the two buttons.
 */
public class BaseDialogBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.input_edit, 2);
        sViewsWithIds.put(R.id.content_scroll, 3);
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.content_text_view, 5);
        sViewsWithIds.put(R.id.progress_layout, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.progress_text, 8);
        sViewsWithIds.put(R.id.button_layout, 9);
        sViewsWithIds.put(R.id.negative_button, 10);
        // Slots run from 1 to 11 with no gaps, so the constructor asks for 12 slots, slot 0 being
        // the root.
        sViewsWithIds.put(R.id.positive_button, 11);
    }

    public final LinearLayout buttonLayout;
    public final LinearLayout contentContainer;
    /**
     * Typed as the app's MaxHeightScrollView, so the content_scroll view in the layout must be
     * that class or the cast in the constructor throws.
     */
    public final MaxHeightScrollView contentScroll;
    public final TextView contentTextView;
    public final EditText inputEdit;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final ProgressBar progressBar;
    public final LinearLayout progressLayout;
    public final TextView progressText;
    private final LinearLayout rootLayout;
    public final TextView titleText;

    /**
     * Starts at -1, every bit set; the constructor's invalidateAll replaces it with 1 before the
     * binder is returned.
     */
    private long dirtyFlags = -1;

    public BaseDialogBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order; each index must match the one put for
        // its id, for example positive_button at 11 and negative_button at 10.
        this.buttonLayout = (LinearLayout) bindings[9];
        this.contentContainer = (LinearLayout) bindings[4];
        this.contentScroll = (MaxHeightScrollView) bindings[3];
        this.contentTextView = (TextView) bindings[5];
        this.inputEdit = (EditText) bindings[2];
        this.negativeButton = (TextView) bindings[10];
        this.positiveButton = (TextView) bindings[11];
        this.progressBar = (ProgressBar) bindings[7];
        this.progressLayout = (LinearLayout) bindings[6];
        this.progressText = (TextView) bindings[8];
        // The root is slot 0 and isn't exposed as a public field; only its layout tag is cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        // Links the binder to the root view after the tag is cleared, so the root now carries the
        // binder instead of the layout string.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only value written here; any nonzero value keeps hasPendingBindings
            // returning true.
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared while the lock is held, so a concurrent invalidateAll lands either before
            // the copy or after the reset and stays pending.
            this.dirtyFlags = 0;
        }
    }

    public static BaseDialogBinder bind(View view, DataBindingComponent bindingComponent) {
        // Checked before construction, since the constructor clears this tag; calling bind twice
        // on one dialog view throws the second time.
        if (!"layout/dialog_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseDialogBinder(bindingComponent, view);
    }

}
