/*
 * Finds the views of the registration form once, at construction. The form has nickname and
 * password inputs, their clear and show-password buttons, tips, a submit button and one more
 * button, and the activity drives them all through the public fields. The layout declares no
 * variables and observes no fields, so a binding pass only clears the pending flag. bind accepts
 * only a root carrying this layout's tag.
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
 * Holds the views of activity_register: nickname and password fields with their tips, the next
 * button and the link to the login screen.
 */
public class ActivityRegisterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 9 follow the order of the puts here; with the root at slot 0, the array needs
        // 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.nickname_input, 2);
        sViewsWithIds.put(R.id.clear_nickname, 3);
        sViewsWithIds.put(R.id.nickname_tip, 4);
        sViewsWithIds.put(R.id.password_input, 5);
        sViewsWithIds.put(R.id.toggle_password, 6);
        sViewsWithIds.put(R.id.password_tip, 7);
        sViewsWithIds.put(R.id.submit, 8);
        sViewsWithIds.put(R.id.verify_code_button, 9);
    }

    public final ImageView back;
    public final ImageView clearNickname;
    public final EditText nicknameInput;
    public final TextView nicknameTip;
    public final EditText passwordInput;
    public final TextView passwordTip;
    private final LinearLayout rootLayout;
    public final TextView submit;
    public final ImageView togglePassword;
    public final TextView verifyCodeButton;

    private long dirtyFlags = -1;

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // 0: no local fields are observed.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each cast relies on the slot numbers above; moving an id there without changing the
        // index here casts the wrong view.
        this.back = (ImageView) bindings[1];
        this.clearNickname = (ImageView) bindings[3];
        this.nicknameInput = (EditText) bindings[2];
        this.nicknameTip = (TextView) bindings[4];
        this.passwordInput = (EditText) bindings[5];
        this.passwordTip = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; mapBindings no longer needs it.
        this.rootLayout.setTag(null);
        this.submit = (TextView) bindings[8];
        this.togglePassword = (ImageView) bindings[6];
        this.verifyCodeButton = (TextView) bindings[9];
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One flag bit; hasPendingBindings reports it until executeBindings clears it.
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
        // Nothing included, so no child binding can have pending work.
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
        // Copy and clear under the lock, so a request made during the pass stays pending for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws before a constructor cast could fail.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }

}
