/*
 * Finds the views of the phone step of registration once, at construction, so the activity can use
 * them as fields. The layout declares no variables and observes no fields, so binding passes
 * change no view. The single dirty flag only tracks whether a pass is pending. bind checks the
 * root's layout tag before any view is cast.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_phone: the title, the welcome texts of registration, the phone
 * field and the button that sends the verification code.
 */
public class ActivityPhoneBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array; the root takes slot 0, so the ids run 1
        // to 8 and the array needs 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.welcome_title, 3);
        sViewsWithIds.put(R.id.welcome_subtitle, 4);
        sViewsWithIds.put(R.id.phone_input, 5);
        sViewsWithIds.put(R.id.clear_phone, 6);
        sViewsWithIds.put(R.id.register_tip, 7);
        sViewsWithIds.put(R.id.send_code, 8);
    }

    public final ImageView back;
    public final ImageView clearPhone;
    public final EditText phoneInput;
    public final TextView registerTip;
    private final LinearLayout rootLayout;
    public final TextView sendCode;
    public final TextView title;
    public final TextView welcomeSubtitle;
    public final TextView welcomeTitle;

    private long dirtyFlags = -1;

    public ActivityPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // 0: the binding observes no local fields.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.clearPhone = (ImageView) bindings[6];
        this.phoneInput = (EditText) bindings[5];
        this.registerTip = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that mapBindings has read it.
        this.rootLayout.setTag(null);
        this.sendCode = (TextView) bindings[8];
        this.title = (TextView) bindings[2];
        this.welcomeSubtitle = (TextView) bindings[4];
        this.welcomeTitle = (TextView) bindings[3];
        // Stores this binding on the root view so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The one flag bit: set here, cleared by executeBindings, and reported by
            // hasPendingBindings.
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
        // No included bindings to ask, so only this binding's flag counts.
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
        // Copy and clear under the lock, so an invalidateAll from another thread during the pass
        // is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Example: a root inflated from activity_register carries layout/activity_register_0, is
        // rejected here, and its tag appears in the message.
        if (!"layout/activity_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhoneBinding(bindingComponent, view);
    }

}
