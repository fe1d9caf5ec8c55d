/*
 * Cancel button handler for the feedback dialog: it hides the keyboard from the feedback input
 * first, while the view is still attached, then dismisses the dialog, which also disposes the
 * dialog's text subscription.
 */
package com.prirara.tribe.android.util;

import android.app.Dialog;
import android.view.View;

import com.prirara.tribe.android.databinding.FeedbackDialogBinder;

final class FeedbackCancelClickListener implements View.OnClickListener {
    private final FeedbackDialogBinder binding;
    private final Dialog dialog;

    private FeedbackCancelClickListener(FeedbackDialogBinder binding, Dialog dialog) {

        this.binding = binding;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(FeedbackDialogBinder binding,
        Dialog dialog) {

        return new FeedbackCancelClickListener(binding, dialog);
    }

    @Override public void onClick(View v) {

        KeyboardUtils.hideKeyboard(binding.feedbackInput);
        dialog.dismiss();
    }
}
