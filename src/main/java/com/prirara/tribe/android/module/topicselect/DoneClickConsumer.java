/*
 * Adapts a click stream to TopicActivity by ignoring each emitted value and calling
 * finishWithResult, which returns the chosen topic.
 */
package com.prirara.tribe.android.module.topicselect;

import io.reactivex.functions.Consumer;

final class DoneClickConsumer implements Consumer {

    private final TopicActivity activity;

    private DoneClickConsumer(TopicActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(TopicActivity activity) {
        return new DoneClickConsumer(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.finishWithResult();
    }
}
