/*
 * Shared stateless Rx consumer that strips spans from the editable text carried by an
 * after-text-change event it receives.
 */
package com.prirara.tribe.android.module.writeblog;

import com.prirara.tribe.android.util.PopupHelper;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {

    private static final ErrorConsumer instance = new ErrorConsumer();

    public static Consumer getInstance() {
        return instance;
    }

    private ErrorConsumer() {

    }

    @Override
    public void accept(Object error) throws Exception {
        // The argument must be a TextViewAfterTextChangeEvent; any other object throws
        // ClassCastException here.
        PopupHelper.clearSpans(((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent) error).editable());
    }
}
