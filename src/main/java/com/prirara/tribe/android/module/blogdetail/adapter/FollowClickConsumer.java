package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.module.blogdetail.BlogContentListener;

import io.reactivex.functions.Consumer;

/**
 * A follow tap asks the post screen to toggle following; the shown follow state is not changed here.
 */
final class FollowClickConsumer implements Consumer {
    private final HeaderAdapter adapter;

    private FollowClickConsumer(HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    public static Consumer create(HeaderAdapter adapter) {
        return new FollowClickConsumer(adapter);
    }

    @Override
    public void accept(Object o) throws Exception {
        ((BlogContentListener) adapter.callback).toggleFollow();
    }
}
