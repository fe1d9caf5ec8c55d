/*
 * Rx consumer that forwards an error to the page's showError with no second argument.
 */
package com.prirara.tribe.android.module.writeblog;

import io.reactivex.functions.Consumer;

final class PostErrorConsumer implements Consumer {

    private final WriteBlogActivity activity;

    private PostErrorConsumer(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WriteBlogActivity activity) {
        return new PostErrorConsumer(activity);
    }

    @Override
    public void accept(Object error) throws Exception {
        // The item must be a Throwable, and null is passed as showError's second argument.
        activity.showError((Throwable) error, null);
    }
}
