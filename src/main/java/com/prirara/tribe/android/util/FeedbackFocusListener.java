/*
 * Shows the soft keyboard whenever the feedback input gains focus.
 */
package com.prirara.tribe.android.util;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.prirara.tribe.android.databinding.FeedbackDialogBinder;

final class FeedbackFocusListener implements View.OnFocusChangeListener {
    private final Dialog dialog;
    private final FeedbackDialogBinder binding;

    private FeedbackFocusListener(Dialog dialog, FeedbackDialogBinder binding) {

        this.dialog = dialog;
        this.binding = binding;
    }

    public static View.OnFocusChangeListener create(Dialog dialog,
        FeedbackDialogBinder binding) {

        return new FeedbackFocusListener(dialog, binding);
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {

        // Losing focus does nothing. On gaining focus, the dialog window's soft-input mode is set
        // to always visible before showKeyboard is called, so the keyboard stays up even if the
        // window resizes or is recreated.
        if (hasFocus) {
            dialog.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            KeyboardUtils.showKeyboard(binding.feedbackInput);
        }
    }
}
