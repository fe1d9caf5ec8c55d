package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Holds the activity so the static sticker picker handler knows which screen to show on.
 */
final class MainActivityConsumerAa implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerAa(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerAa(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.openCreateBlog("Blog");
    }
}
