/*
 * Binds the welcome screen layout with its view pager, page indicator and two buttons: one
 * mapBindings pass fills a five-slot array and the constructor casts each slot to its field type,
 * including the CircleIndicator from its library. Rebind state is only the dirtyFlags value, set
 * to 1 by invalidateAll and cleared by executeBindings under the object's lock, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.prirara.tribe.android.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.relex.circleindicator.CircleIndicator;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_login_register: the welcome pager with its page dots and the
 * register and login buttons.
 */
public class LoginRegisterActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // register_button and login_button take slots 3 and 4; the constructor reads them from
        // those indices, so changing a number here needs the matching cast changed too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.page_indicator, 2);
        sViewsWithIds.put(R.id.register_button, 3);
        sViewsWithIds.put(R.id.login_button, 4);
    }

    public final TextView loginButton;
    public final CircleIndicator pageIndicator;
    public final TextView registerButton;
    private final LinearLayout rootLayout;
    public final ViewPager viewPager;

    private long dirtyFlags = -1;

    public LoginRegisterActivityBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loginButton = (TextView) bindings[4];
        this.pageIndicator = (CircleIndicator) bindings[2];
        this.registerButton = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings once every field is set.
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
        // Without the lock, a flag just set by invalidateAll on another thread might not be seen
        // here.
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
     * A view carrying another layout's tag, or none, throws RuntimeException with that tag in the
     * message.
     */
    public static LoginRegisterActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginRegisterActivityBinder(bindingComponent, view);
    }

}
