package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Routes each emitted item to BlogDetailActivity.handleData for the activity captured at creation.
 */
final class DataConsumer implements Consumer {

    private final BlogDetailActivity activity;

    private DataConsumer(BlogDetailActivity activity){
        this.activity = activity;
    }

    public static Consumer create(BlogDetailActivity activity){
        return new DataConsumer(activity);
    }

    @Override
    public void accept(Object t) throws Exception {
        // Untyped, so whatever the stream emits is passed through unchecked.
        BlogDetailActivity.handleData(activity, t);
    }
}
