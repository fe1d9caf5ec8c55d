/*
 * Send button handler for the feedback dialog. It reads the same FeedbackRequest that is bound to
 * the dialog's layout, so it sees whatever text has reached feedback.content.
 */
package com.prirara.tribe.android.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.client.ApiClientProvider;
import com.prirara.tribe.android.databinding.FeedbackDialogBinder;
import com.prirara.tribe.android.model.api.FeedbackRequest;
import com.prirara.tribe.android.util.rx.RxTransformers;

final class FeedbackSendClickListener implements View.OnClickListener {
    private final FeedbackRequest feedback;
    private final FeedbackDialogBinder binding;
    private final Dialog dialog;

    private FeedbackSendClickListener(FeedbackRequest feedback, FeedbackDialogBinder binding,
        Dialog dialog) {

        this.feedback = feedback;
        this.binding = binding;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(FeedbackRequest feedback,
        FeedbackDialogBinder binding, Dialog dialog) {

        return new FeedbackSendClickListener(feedback, binding, dialog);
    }

    @Override public void onClick(View v) {

        // With empty content, only a hint toast appears and the dialog stays open for input.
        if (TextUtils.isEmpty(feedback.content)) {
            Toast.makeText(MagicTribeApplication.getContext(), R.string.feedback_hint, Toast.LENGTH_SHORT)
                .show();
        } else {
            KeyboardUtils.hideKeyboard(binding.feedbackInput);
            // Dismissing before the request starts closes the dialog at once; the upload then runs
            // without it.
            dialog.dismiss();

            // The request runs through RxTransformers.ioToMainTransformer, and the success toast
            // is shown on the main thread. Errors are consumed by the empty lambda without any
            // message to the user.
            ApiClientProvider.getInstance()
                .getApi()
                .feedback(feedback)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(ToastSuccessConsumer.getInstance(), throwable -> { });
        }
    }
}
