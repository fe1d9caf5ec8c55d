/*
 * Binds the login screen layout: mapBindings walks the tree once and places seven id-tagged views
 * at slots 1 to 7, with the root at 0, and the constructor casts each into a final field. No data
 * flows through this binding, so dirtyFlags alone records whether a rebind is pending;
 * invalidateAll sets it and executeBindings clears it under the object's lock.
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
 * Holds the views of activity_login: phone and password fields with their clear and show
 * buttons, the login button and the forgotten-password link.
 */
public class LoginActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot order follows the entries here, not the field order: phone_input is slot 2 and
        // password_input slot 4. Adding a view needs both an entry here and a matching cast, with
        // the size 8 passed to mapBindings raised.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.phone_input, 2);
        sViewsWithIds.put(R.id.clear_phone_button, 3);
        sViewsWithIds.put(R.id.password_input, 4);
        sViewsWithIds.put(R.id.password_toggle, 5);
        sViewsWithIds.put(R.id.login_button, 6);
        sViewsWithIds.put(R.id.next_screen_button, 7);
    }

    public final ImageView backButton;
    public final ImageView clearPhoneButton;
    public final TextView loginButton;
    public final TextView nextScreenButton;
    public final EditText passwordInput;
    public final ImageView passwordToggle;
    public final EditText phoneInput;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public LoginActivityBinder(DataBindingComponent bindingComponent, View root) {
        // The last argument, 0, is the number of observable local fields the base class tracks;
        // this layout has none.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[1];
        this.clearPhoneButton = (ImageView) bindings[3];
        this.loginButton = (TextView) bindings[6];
        this.nextScreenButton = (TextView) bindings[7];
        this.passwordInput = (EditText) bindings[4];
        this.passwordToggle = (ImageView) bindings[5];
        this.phoneInput = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag on the root served only for lookup while mapping; clearing it frees the tag
        // before setRootTag stores the binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
            this.dirtyFlags = 0;
        }
    }

    /**
     * Builds a binding over a view inflated elsewhere; a root tagged for any other layout throws
     * RuntimeException, so a mismatched view never reaches the casts.
     */
    public static LoginActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginActivityBinder(bindingComponent, view);
    }

}
