package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.event.PostSelectedEvent;
import io.reactivex.functions.Consumer;

/**
 * Forwards to the message success dialog for the bound activity.
 */
final class MainActivityConsumerZ implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerZ(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerZ(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.onPublishBlogEvent((PostSelectedEvent) data);
    }
}
