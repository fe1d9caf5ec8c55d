/*
 * Keeps the feedback send button enabled only while the input has text; each text change arrives
 * as a CharSequence, and an empty one disables the button.
 */
package com.prirara.tribe.android.util;

import android.text.TextUtils;

import com.prirara.tribe.android.databinding.FeedbackDialogBinder;

import io.reactivex.functions.Consumer;

final class FeedbackTextConsumer implements Consumer {
    private final FeedbackDialogBinder binding;

    private FeedbackTextConsumer(FeedbackDialogBinder binding) {

        this.binding = binding;
    }

    public static Consumer create(FeedbackDialogBinder binding) {

        return new FeedbackTextConsumer(binding);
    }

    @Override public void accept(Object text) throws Exception {

        binding.sendButton.setEnabled(!TextUtils.isEmpty((CharSequence) text));
    }
}
