/*
 * Turns an AllReplyActivity into an RxJava Consumer. Each value it receives goes uncast, together
 * with the activity captured by create, to the static onImageButtonClickedCall.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Forwards a click on the image button to AllReplyActivity.onImageButtonClickedCall.
 */
final class AllReplyErrorConsumer implements Consumer {

    private final AllReplyActivity activity;

    private AllReplyErrorConsumer(AllReplyActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so callers get instances only through this factory, typed as a
     * plain Consumer.
     */
    public static Consumer create(AllReplyActivity activity) {
        return new AllReplyErrorConsumer(activity);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        AllReplyActivity.onImageButtonClickedCall(activity, throwable);
    }
}
