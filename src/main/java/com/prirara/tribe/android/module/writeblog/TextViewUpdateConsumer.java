/*
 * Turns a given TextView on or off from each emitted text: enabled when the text has at least one
 * character, disabled otherwise.
 */
package com.prirara.tribe.android.module.writeblog;

import android.text.TextUtils;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

final class TextViewUpdateConsumer implements Consumer {

    private final WriteBlogActivity activity;
    private final TextView textView;

    private TextViewUpdateConsumer(WriteBlogActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;

    }

    public static Consumer create(WriteBlogActivity activity, TextView textView) {
        return new TextViewUpdateConsumer(activity, textView);
    }

    @Override
    public void accept(Object charSequence) throws Exception {
        // TextUtils.isEmpty treats null and "" alike, so both disable the view, while a single
        // space counts as text and enables it.
        textView.setEnabled(!TextUtils.isEmpty((CharSequence) charSequence));
    }
}
