/*
 * Turns an AllReplyActivity into an RxJava Consumer. Each value it receives goes uncast, together
 * with the activity captured by create, to the static onBackClickedCall.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Forwards a click on the title's back button to AllReplyActivity.onBackClickedCall.
 */
final class AllReplyRefreshConsumer implements Consumer {

    private final AllReplyActivity activity;

    private AllReplyRefreshConsumer(AllReplyActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so callers get instances only through this factory, typed as a
     * plain Consumer.
     */
    public static Consumer create(AllReplyActivity activity) {
        return new AllReplyRefreshConsumer(activity);
    }

    @Override
    public void accept(Object passive) throws Exception {
        AllReplyActivity.onBackClickedCall(activity, passive);
    }
}
