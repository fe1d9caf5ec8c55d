/*
 * Binds five dialog values to four text views and their click handlers, and tracks which values
 * changed with bit flags. Each setter stores its value, ORs its bit into dirtyFlags and asks for a
 * rebind. executeBindings() later snapshots and clears the flags and updates only the views whose
 * bit, or the all bit, is set. The constructor's invalidateAll() sets the all bit, so the first
 * pass writes every view even when values are still null. Values may be set before or after that
 * pass, and each later change schedules another pass.
 */
package com.prirara.tribe.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.util.scroll.CancelCallback;

/**
 * Holds the views of dialog_info_layout and its variables: the title (its view hidden when
 * empty), the content, the confirm text, the cancel text (the cancel button hidden when empty)
 * and the callback: confirm calls its onNegative(), cancel its onCancel().
 */
public class InfoDialogBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.cancel_button, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
    }

    // one dirty bit per variable, and one for invalidateAll()
    private static final long DIRTY_TITLE = 0x1L;
    private static final long DIRTY_CONTENT = 0x2L;
    private static final long DIRTY_CONFIRM_TEXT = 0x4L;
    private static final long DIRTY_CANCEL_TEXT = 0x8L;
    private static final long DIRTY_CALLBACK = 0x10L;
    /**
     * Only invalidateAll() sets this bit, and every branch in executeBindings() also tests it, so
     * this one bit refreshes all views.
     */
    private static final long DIRTY_ALL = 0x20L;

    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView contentText;
    private final LinearLayout rootLayout;
    public final TextView titleText;

    /**
     * These fields start as null, so a title or cancel text never set hides its view on the first
     * pass.
     */
    private String title;
    private String content;
    private String confirmText;
    private String cancelText;
    private CancelCallback callback;

    /**
     * The constructor replaces this with DIRTY_ALL before anything reads it.
     */
    private long dirtyFlags = -1;

    public InfoDialogBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[3];
        this.confirmButton = (TextView) bindings[4];
        this.contentText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because DIRTY_ALL already covers any single bits still
            // pending.
            dirtyFlags = DIRTY_ALL;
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

    public void setTitle(String title) {
        this.title = title;
        markDirty(DIRTY_TITLE);
    }

    public void setContent(String content) {
        this.content = content;
        markDirty(DIRTY_CONTENT);
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        markDirty(DIRTY_CONFIRM_TEXT);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        markDirty(DIRTY_CANCEL_TEXT);
    }

    public void setCallback(CancelCallback callback) {
        this.callback = callback;
        markDirty(DIRTY_CALLBACK);
    }

    /**
     * Every setter goes through here. For example, setTitle("A") followed by setCallback(cb)
     * leaves the flags at 0x11, so the next pass sets the title and both listeners and leaves the
     * content and button texts untouched.
     */
    private void markDirty(long flag) {
        synchronized (this) {
            // The OR keeps bits from earlier setters that no pass has used yet.
            dirtyFlags |= flag;
        }
        // Called outside the lock, and the pass itself runs later rather than inside the setter.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the app has no BR ids (the mapper names only "_all"): the variables are set through
        // the setters above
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
        // With the flags at 0x20 from invalidateAll(), 0x20 & 0x21 is nonzero, so this branch and
        // the four below it all run.
        if ((dirtyFlags & (DIRTY_TITLE | DIRTY_ALL)) != 0) {
            titleText.setText(title);
            // isEmpty is true for both null and "", so either one hides the title with GONE, which
            // also removes its space from the layout.
            titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & (DIRTY_CONTENT | DIRTY_ALL)) != 0) {
            contentText.setText(content);
        }
        if ((dirtyFlags & (DIRTY_CONFIRM_TEXT | DIRTY_ALL)) != 0) {
            confirmButton.setText(confirmText);
        }
        if ((dirtyFlags & (DIRTY_CANCEL_TEXT | DIRTY_ALL)) != 0) {
            cancelButton.setText(cancelText);
            // Same rule as the title: a null or empty cancel text removes the cancel button and
            // leaves only confirm.
            cancelButton.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & (DIRTY_CALLBACK | DIRTY_ALL)) != 0) {
            // Copied to a final local for the lambdas, so a later setCallback() takes effect only
            // once the next pass replaces both listeners.
            final CancelCallback callback = this.callback;
            // With a null callback both listeners are set to null, so taps call nothing.
            confirmButton.setOnClickListener(callback == null ? null : v -> callback.onNegative());
            cancelButton.setOnClickListener(callback == null ? null : v -> callback.onCancel());
        }
    }

    public static InfoDialogBinder bind(View view, DataBindingComponent bindingComponent) {
        // Expects the tag of a view inflated from dialog_info_layout; any other tag, or no tag,
        // throws.
        if (!"layout/dialog_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InfoDialogBinder(bindingComponent, view);
    }

}
