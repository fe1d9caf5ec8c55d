/*
 * Turns an AllReplyActivity into an RxJava Consumer. Each emitted value is passed unchanged and
 * uncast, together with the activity captured by create, to the static onCommentBarClickedCall.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Forwards a click on the comment bar to AllReplyActivity.onCommentBarClickedCall.
 */
final class AllReplyDataConsumer implements Consumer {

    private final AllReplyActivity activity;

    private AllReplyDataConsumer(AllReplyActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so instances come only from this factory, typed as a plain
     * Consumer.
     */
    public static Consumer create(AllReplyActivity activity) {
        return new AllReplyDataConsumer(activity);
    }

    @Override
    public void accept(Object response) throws Exception {
        AllReplyActivity.onCommentBarClickedCall(activity, response);
    }
}
