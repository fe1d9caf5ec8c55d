/*
 * Rx consumer that shows any emitted item as an error message on the writing page.
 */
package com.prirara.tribe.android.module.writeblog;

import io.reactivex.functions.Consumer;

final class ValueConsumer implements Consumer {

    private final WriteBlogActivity activity;

    private ValueConsumer(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WriteBlogActivity activity) {
        return new ValueConsumer(activity);
    }

    @Override
    public void accept(Object object) throws Exception {
        // String.valueOf turns a null item into the text "null" instead of throwing.
        activity.showError(String.valueOf(object));
    }
}
