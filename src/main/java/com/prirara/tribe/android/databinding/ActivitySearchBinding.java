/*
 * Finds the search screen's views and keeps the keyword input in step with the searchData variable
 * in both directions. Setting the variable marks a flag and schedules a pass, and executeBindings
 * then copies searchData.keywords into the input when the two differ. The first pass also attaches
 * a text watcher. From then on every text change runs the inverse listener, which writes the
 * input's text into the current searchData. Typing while no searchData is set changes nothing in
 * the model.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.BR;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.SearchData;

/**
 * Holds the views of activity_search, whose keyword input is bound both ways to
 * searchData.keywords: the variable's keywords fill the input, and what is typed is written back.
 */
public class ActivitySearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The input has no entry here; mapBindings finds it in slot 1 through its binding tag.
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.clear_button, 3);
        sViewsWithIds.put(R.id.search_button, 4);
        sViewsWithIds.put(R.id.container, 5);
    }

    public final ImageView clearButton;
    public final TextView closeButton;
    public final FrameLayout container;
    public final EditText keywordInput;
    private final LinearLayout rootLayout;
    public final TextView searchButton;

    /**
     * Null until setSearchData. The binding does not observe this object, so later direct changes
     * to keywords reach the input only on a new pass.
     */
    private SearchData mSearchData;

    /**
     * Writes the typed text back into searchData.keywords.
     */
    private InverseBindingListener keywordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text at the time of the change; with no searchData set, it is dropped.
            String callbackArg_0 = keywordInput.getText().toString();
            SearchData searchData = mSearchData;
            if (searchData != null) {
                searchData.keywords = callbackArg_0;
            }
        }
    };

    /**
     * Bit 0 is searchData, bit 1 the first pass (invalidateAll), which also hooks the text watcher.
     */
    private long dirtyFlags = -1;

    public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root, 1 the bound input)
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.clearButton = (ImageView) bindings[3];
        this.closeButton = (TextView) bindings[2];
        this.container = (FrameLayout) bindings[5];
        this.keywordInput = (EditText) bindings[1];
        // Clears the binding tag mapBindings used to find the input.
        this.keywordInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchButton = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone: the first pass both fills the input and adds the watcher, and bit 0
            // comes later from setSearchData.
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
        // Only BR.searchData (6) is handled, and a value of another type fails the cast; other ids
        // return false, so the caller learns the layout lacks them.
        if (BR.searchData == variableId) {
            setSearchData((SearchData) variable);
            return true;
        }
        return false;
    }

    public void setSearchData(SearchData searchData) {
        this.mSearchData = searchData;
        synchronized (this) {
            // Or-ed in, so a pending first-pass bit 1 is kept.
            dirtyFlags |= 1;
        }
        // Tells listeners on this binding that its searchData property changed.
        notifyPropertyChanged(BR.searchData);
        super.requestRebind();
    }

    public SearchData getSearchData() {
        return mSearchData;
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
        SearchData searchData = mSearchData;
        String searchDataKeywords = null;
        // Example: after construction the flags are 2, and 2 & 3 is nonzero, so keywords are read;
        // after only setSearchData the flags are 1, also nonzero.
        if ((dirtyFlags & 3) != 0) {
            if (searchData != null) {
                searchDataKeywords = searchData.keywords;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Set only when it differs, so the cursor and the text watchers are left alone
            // when the input already shows it.
            if (!TextUtils.equals(keywordInput.getText(), searchDataKeywords)) {
                // Example: with keywords null and an empty input, TextUtils.equals of an empty
                // Editable and null is false, so setText(null) runs and the input stays empty.
                keywordInput.setText(searchDataKeywords);
            }
        }
        // Only invalidateAll sets bit 1. The watcher is added after the setText above, so filling
        // the input on this pass does not write back into searchData.
        if ((dirtyFlags & 2) != 0) {
            keywordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every change, including setText on later passes, which writes the
                    // same text straight back into keywords.
                    keywordInputandroidTextAttrChanged.onChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    public static ActivitySearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }

}
