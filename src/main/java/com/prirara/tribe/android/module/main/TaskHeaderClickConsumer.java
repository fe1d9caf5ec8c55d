package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Forwards a tap on the tasks header to the bound activity.
 */
final class TaskHeaderClickConsumer implements Consumer {
    private final MainActivity activity;

    private TaskHeaderClickConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new TaskHeaderClickConsumer(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        // The emitted value is ignored. Every emission is one tap.
        activity.onTaskHeaderClick();
    }
}
