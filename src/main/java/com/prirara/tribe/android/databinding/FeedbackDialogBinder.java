/*
 * Keeps a FeedbackRequest and the dialog's text input in step in both directions. setFeedback
 * stores the request and sets bit 0x1, and invalidateAll sets bit 0x2. The scheduled
 * executeBindings copies content into the input when either bit is set, and it attaches the
 * TextWatcher after an invalidateAll. From then on, each edit writes the text back into the
 * content of whichever request is current. The cancel and send buttons are only exposed, not
 * bound.
 */
package com.prirara.tribe.android.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.api.FeedbackRequest;

/**
 * Holds the views of dialog_feedback_layout and its variable feedback, whose content the input
 * binds both ways (@={feedback.content}): set content shows in the input, typed text goes into
 * content.
 */
public class FeedbackDialogBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The buttons take slots 2 and 3 after the input's slot 1, within the count of 4 given to
        // mapBindings.
        sViewsWithIds.put(R.id.cancel_button, 2);
        sViewsWithIds.put(R.id.send_button, 3);
    }

    public final TextView cancelButton;
    public final EditText feedbackInput;
    private final LinearLayout rootLayout;
    public final TextView sendButton;

    private FeedbackRequest mFeedback;

    /**
     * The inverse binding of feedbackInput's text: each change is written to feedback.content.
     */
    private final TextWatcher feedbackInputandroidTextAttrChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // mFeedback is read at the time of each edit, so after setFeedback swaps requests the
            // edits go to the new one; with no request set, edits are dropped.
            final FeedbackRequest feedback = mFeedback;
            if (feedback != null) {
                // content is replaced on each edit by the whole current text, not patched with the
                // change.
                feedback.content = s.toString();
            }
        }
    };

    /**
     * 0x1: feedback; 0x2: all (the first binding, which also attaches the inverse binding).
     */
    private long dirtyFlags = -1;

    public FeedbackDialogBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root, 1 the bound input)
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[2];
        this.feedbackInput = (EditText) bindings[1];
        // Clears the marker tag the input was located by, so the input no longer carries it.
        this.feedbackInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // All bits are replaced with 0x2, which drops a pending 0x1; 0x2 alone still passes
            // the 0x3 test, so the text is rewritten anyway.
            dirtyFlags = 0x2L;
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
        // the app's BR holds no variable ids (DataBinderMapper knows only "_all"): setFeedback is
        // the way in
        return false;
    }

    public void setFeedback(FeedbackRequest feedback) {
        // The field is written before the flag is set, so the pass that the flag triggers reads
        // the new request.
        this.mFeedback = feedback;
        synchronized (this) {
            // ORing keeps a pending 0x2. For example, setFeedback right after construction leaves
            // 0x2 | 0x1 = 0x3, so the next pass sets the text and attaches the watcher; a later
            // setFeedback alone gives 0x1, which sets the text only.
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public FeedbackRequest getFeedback() {
        return mFeedback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // FeedbackRequest is not observable
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FeedbackRequest feedback = mFeedback;
        String feedbackContent = null;
        // Passes when either bit is set. With a null request, feedbackContent stays null and the
        // input is set to empty text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (feedback != null) {
                feedbackContent = feedback.content;
            }
            // Skipping equal text keeps the cursor where it is and does not fire the watcher,
            // which would write the same text back into content.
            if (!TextUtils.equals(feedbackInput.getText(), feedbackContent)) {
                feedbackInput.setText(feedbackContent);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // 0x2 is set only by invalidateAll, so the watcher is added on the pass after it. It
            // is added after the text is set, so the first setText does not write back into
            // content.
            feedbackInput.addTextChangedListener(feedbackInputandroidTextAttrChanged);
        }
    }

    public static FeedbackDialogBinder bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the dialog_feedback_layout root is accepted; any other tag, or a
        // null tag, throws.
        if (!"layout/dialog_feedback_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackDialogBinder(bindingComponent, view);
    }

}
