/*
 * Adapts AllReplyActivity to an RxJava Consumer. Each emitted value is cast to Boolean and passed,
 * together with the captured activity, to the static onPermissionResultCall.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

final class AllReplyBooleanConsumer implements Consumer {

    private final AllReplyActivity activity;

    private AllReplyBooleanConsumer(AllReplyActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(AllReplyActivity activity) {
        return new AllReplyBooleanConsumer(activity);
    }

    @Override
    public void accept(Object add) throws Exception {
        // A value that is not a Boolean throws ClassCastException here.
        AllReplyActivity.onPermissionResultCall(activity, (Boolean) add);
    }
}
