/*
 * Adapts a click stream to TopicActivity by ignoring each emitted value and running onBackPressed,
 * which leaves without setting a result.
 */
package com.prirara.tribe.android.module.topicselect;

import io.reactivex.functions.Consumer;

final class BackClickConsumer implements Consumer {

    private final TopicActivity activity;

    private BackClickConsumer(TopicActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(TopicActivity activity) {
        return new BackClickConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onBackPressed();
    }
}
