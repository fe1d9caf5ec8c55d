package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Opens the writer for a new post of type Blog on the bound activity.
 */
final class WriteBlogConsumer implements Consumer {
    private final MainActivity activity;

    private WriteBlogConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new WriteBlogConsumer(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        // The emitted value is ignored. "Blog" is the post type handed to the writer.
        activity.openCreateBlog("Blog");
    }
}
