/*
 * Rx consumer that adds a keyword fixed at creation time whenever any item arrives, ignoring the
 * item itself.
 */
package com.prirara.tribe.android.module.writeblog;

import io.reactivex.functions.Consumer;

final class KeywordSaveConsumer implements Consumer {

    private final KeywordEditActivity activity;
    private final String text;

    private KeywordSaveConsumer(KeywordEditActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static Consumer create(KeywordEditActivity activity, String text) {
        return new KeywordSaveConsumer(activity, text);
    }

    @Override
    public void accept(Object object) throws Exception {
        // Two emissions call addKeyword twice with the same text.
        activity.addKeyword(text);
    }
}
