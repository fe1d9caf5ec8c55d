/*
 * Holds the activity from creation and casts each emitted value to PostSelectedEvent before the
 * call; any other type throws ClassCastException, and null passes through as null.
 */
package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.event.PostSelectedEvent;
import io.reactivex.functions.Consumer;

/**
 * Forwards each PostSelectedEvent to the bound activity's onPublishBlogEvent.
 */
final class PublishBlogConsumer implements Consumer {
    private final MainActivity activity;

    private PublishBlogConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new PublishBlogConsumer(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.onPublishBlogEvent((PostSelectedEvent) data);
    }
}
