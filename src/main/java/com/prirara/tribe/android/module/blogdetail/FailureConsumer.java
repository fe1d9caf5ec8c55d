/*
 * Each value passed to accept must be a Throwable, as the cast requires. It goes to the activity's
 * showError with null as the second argument, and the create factory hides the constructor.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Error-side consumer that shows stream failures on the captured activity.
 */
final class FailureConsumer implements Consumer {

    private final BlogDetailActivity activity;

    private FailureConsumer(BlogDetailActivity activity){
        this.activity = activity;
    }

    public static Consumer create(BlogDetailActivity activity){
        return new FailureConsumer(activity);
    }

    @Override
    public void accept(Object t) throws Exception {
        activity.showError((Throwable) t, null);
    }
}
