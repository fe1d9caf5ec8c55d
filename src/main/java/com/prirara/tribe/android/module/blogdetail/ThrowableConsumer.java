package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Sends throwables from an Rx stream to BlogDetailActivity.handleThrowable.
 */
final class ThrowableConsumer implements Consumer {

    private final BlogDetailActivity activity;

    private ThrowableConsumer(BlogDetailActivity activity){
        this.activity = activity;
    }

    public static Consumer create(BlogDetailActivity activity){
        return new ThrowableConsumer(activity);
    }

    @Override
    public void accept(Object t) throws Exception {
        // The object is passed through without casting.
        BlogDetailActivity.handleThrowable(activity, t);
    }
}
