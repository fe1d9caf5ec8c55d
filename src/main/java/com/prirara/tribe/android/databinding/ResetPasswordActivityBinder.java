/*
 * Gives the password-reset screen typed access to its six listed views, taken from the view tree
 * once in the constructor. The id table assigns slots 1 to 6, and mapBindings returns a seven-slot
 * array with the root in slot 0. Each slot is cast to its widget type before the root is tagged
 * with this binder. A dirty flag locked on the binder ties the methods together: invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings only reads it.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_reset_password: the new password field with its show button and
 * hint, and the submit button.
 */
public class ResetPasswordActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Order matters only through the slot numbers: password_input at 3 and password_toggle at 4
     * must match bindings[3] and bindings[4] below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.password_input, 3);
        sViewsWithIds.put(R.id.password_toggle, 4);
        sViewsWithIds.put(R.id.password_hint, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
    }

    private final ImageView backgroundImage;
    public final ImageView closeButton;
    public final TextView passwordHint;
    public final EditText passwordInput;
    public final ImageView passwordToggle;
    private final FrameLayout rootLayout;
    public final TextView submitButton;

    /**
     * -1 has all bits set, so a new binder counts as pending until its first rebind.
     */
    private long dirtyFlags = -1;

    public ResetPasswordActivityBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backgroundImage = (ImageView) bindings[1];
        this.closeButton = (ImageView) bindings[2];
        // The hint is read from slot 5, after the toggle in slot 4; the assignments follow the
        // field names, not the slot order.
        this.passwordHint = (TextView) bindings[5];
        this.passwordInput = (EditText) bindings[3];
        this.passwordToggle = (ImageView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binder on it.
        this.rootLayout.setTag(null);
        this.submitButton = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The only accessor for the background image, which is private unlike the other views.
     */
    public ImageView getBackgroundImage() {
        return backgroundImage;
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

    /**
     * Swaps the flag for 0 under the lock; with no variables and no observed fields, there is no
     * view update to run afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Throws a RuntimeException for any view whose tag is not the root tag of
     * activity_reset_password.
     */
    public static ResetPasswordActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResetPasswordActivityBinder(bindingComponent, view);
    }

}
