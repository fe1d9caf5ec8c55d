/*
 * Rx consumer that hands each emitted Blog to the page's onCategorySelected.
 */
package com.prirara.tribe.android.module.writeblog;

import com.prirara.tribe.android.model.entity.Blog;

import io.reactivex.functions.Consumer;

final class WriteBlogResultConsumer implements Consumer {

    private final WriteBlogActivity activity;

    private WriteBlogResultConsumer(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WriteBlogActivity activity) {
        return new WriteBlogResultConsumer(activity);
    }

    @Override
    public void accept(Object result) throws Exception {
        // The item is cast to Blog, so any other type throws ClassCastException, while null passes
        // through to onCategorySelected.
        activity.onCategorySelected((Blog) result);
    }
}
