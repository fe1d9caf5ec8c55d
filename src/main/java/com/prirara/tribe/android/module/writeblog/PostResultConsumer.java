/*
 * Rx consumer that passes each emitted Blog to the page's onTagSelected.
 */
package com.prirara.tribe.android.module.writeblog;

import com.prirara.tribe.android.model.entity.Blog;

import io.reactivex.functions.Consumer;

final class PostResultConsumer implements Consumer {

    private final WriteBlogActivity activity;

    private PostResultConsumer(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WriteBlogActivity activity) {
        return new PostResultConsumer(activity);
    }

    @Override
    public void accept(Object result) throws Exception {
        // Any item that is neither a Blog nor null throws ClassCastException before onTagSelected
        // is reached.
        activity.onTagSelected((Blog) result);
    }
}
