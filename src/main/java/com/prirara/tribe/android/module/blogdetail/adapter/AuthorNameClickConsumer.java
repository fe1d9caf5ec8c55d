/*
 * Handles each click event on the header nickname by calling showSuccess on the adapter's callback
 * with the same fixed string the avatar handler sends. The event value is unused.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import io.reactivex.functions.Consumer;

final class AuthorNameClickConsumer implements Consumer {
    private final HeaderAdapter adapter;

    private AuthorNameClickConsumer(HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    public static Consumer create(HeaderAdapter adapter) {
        return new AuthorNameClickConsumer(adapter);
    }

    @Override
    public void accept(Object o) throws Exception {
        adapter.callback.showSuccess("AUTHOR_PROFILE_CLICKED_UPPER");
    }
}
