/*
 * Casts each emitted value to Throwable and passes it to the activity's showError with a null
 * second argument, the same handling as FailureConsumer; a value that is not a Throwable makes the
 * cast throw.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Shows throwables from an Rx stream on the captured activity.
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
        activity.showError((Throwable) t, null);
    }
}
