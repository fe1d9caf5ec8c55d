package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

/**
 * Forwards the passive refresh flag to AllReplyActivity via access$2300.
 */
final class AllReplyRefreshConsumer implements Consumer {

    private final AllReplyActivity activity;

    private AllReplyRefreshConsumer(AllReplyActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(AllReplyActivity activity) {
        return new AllReplyRefreshConsumer(activity);
    }

    @Override
    public void accept(Object passive) throws Exception {
        AllReplyActivity.access$2300(activity, passive);
    }
}
