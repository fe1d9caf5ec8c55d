/*
 * Finds the web screen's views and shows the title variable in the text view at slot 1. setTitle
 * stores the value, marks bit 0 and schedules a pass, and executeBindings then sets the text. The
 * web view and close button are only exposed as fields for the activity to drive.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.BR;
import com.huohuashe.haizeiwang.R;

import im.delight.android.webview.AdvancedWebView;

/**
 * Holds the views of activity_webview: the close button, the title text bound to the title
 * variable, and the web view.
 */
public class ActivityWebviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The title text view has no entry here; mapBindings finds it in slot 1 through its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public final ImageView btnClose;
    /**
     * Kept private; only this binding writes its text.
     */
    private final TextView mboundView1;
    private final LinearLayout rootLayout;
    public final AdvancedWebView webView;

    private String mTitle;

    /**
     * Bit 0 is title, bit 1 the first pass (invalidateAll).
     */
    private long dirtyFlags = -1;

    public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root, 1 the bound title)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnClose = (ImageView) bindings[2];
        this.mboundView1 = (TextView) bindings[1];
        // Clears the binding tag mapBindings used to find this view.
        this.mboundView1.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView = (AdvancedWebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 makes the first pass write the title even if setTitle was never called; a
            // null title leaves the text empty.
            dirtyFlags = 2;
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
        // Only BR.title (7) is handled, and a non-String value fails the cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Or-ed in, so a pending first-pass bit is kept.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public String getTitle() {
        return mTitle;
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
            // Copy and clear under the lock, so a setTitle during the pass triggers another one.
            this.dirtyFlags = 0;
        }
        String title = mTitle;
        // Bit 0 comes from setTitle and bit 1 from the first pass. Example: setTitle("Help")
        // before the first pass leaves the flags at 3, and that one pass sets "Help" once.
        if ((dirtyFlags & 3) != 0) {
            mboundView1.setText(title);
        }
    }

    public static ActivityWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, view);
    }

}
