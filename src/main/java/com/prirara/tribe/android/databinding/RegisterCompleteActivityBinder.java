/*
 * Exposes the views of the code-entry screen as typed fields, filled once from the view tree.
 * sViewsWithIds gives each of ten ids a slot from 1 to 10. mapBindings fills an eleven-slot array
 * with the root in slot 0, and the constructor casts each slot to its widget type. After that,
 * invalidateAll, hasPendingBindings and executeBindings share one dirty flag under the binder's
 * lock; executeBindings only clears it, because the layout declares nothing to bind. The
 * background image is private and reached through its getter; the other widgets are public final
 * fields.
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
 * Holds the views of activity_register_complete: the phone the code went to, the code field
 * drawn as four boxes, the resend button and the confirm button.
 */
public class RegisterCompleteActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The slot numbers here must match the indexes read in the constructor: for example,
     * code_input is put at 8, so bindings[8] is cast to EditText.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.phone_text, 3);
        sViewsWithIds.put(R.id.code_box_1, 4);
        sViewsWithIds.put(R.id.code_box_2, 5);
        sViewsWithIds.put(R.id.code_box_3, 6);
        sViewsWithIds.put(R.id.code_box_4, 7);
        sViewsWithIds.put(R.id.code_input, 8);
        sViewsWithIds.put(R.id.send_code_button, 9);
        sViewsWithIds.put(R.id.confirm_button, 10);
    }

    private final ImageView backgroundImage;
    public final ImageView closeButton;
    public final TextView codeBox1;
    public final TextView codeBox2;
    public final TextView codeBox3;
    public final TextView codeBox4;
    public final EditText codeInput;
    public final TextView confirmButton;
    public final TextView phoneText;
    private final FrameLayout rootLayout;
    public final TextView sendCodeButton;

    /**
     * Begins as -1, with all bits set, and the constructor's invalidateAll overwrites it with 1.
     */
    private long dirtyFlags = -1;

    public RegisterCompleteActivityBinder(DataBindingComponent bindingComponent, View root) {
        // Passes zero local observable fields, consistent with onFieldChange, which reacts to
        // none.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.backgroundImage = (ImageView) bindings[1];
        this.closeButton = (ImageView) bindings[2];
        // The four code boxes sit in slots 4 to 7, after the phone text in slot 3; the assignments
        // follow the field names, while the indexes follow the id table.
        this.codeBox1 = (TextView) bindings[4];
        this.codeBox2 = (TextView) bindings[5];
        this.codeBox3 = (TextView) bindings[6];
        this.codeBox4 = (TextView) bindings[7];
        this.codeInput = (EditText) bindings[8];
        this.confirmButton = (TextView) bindings[10];
        this.phoneText = (TextView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag that bind checked, so setRootTag can record this binder on the
        // root.
        this.rootLayout.setTag(null);
        this.sendCodeButton = (TextView) bindings[9];
        setRootTag(root);
        // Comes last so that it runs after every field is assigned; it marks the binder dirty and
        // schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Returns the background image view, which has no public field of its own.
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

    /**
     * Returns true while the dirty flag is nonzero; there are no child binders to ask.
     */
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
     * Throws a RuntimeException if the view's tag does not name activity_register_complete, so the
     * wrong layout fails here rather than in a cast.
     */
    public static RegisterCompleteActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_register_complete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterCompleteActivityBinder(bindingComponent, view);
    }

}
