package com.prirara.tribe.android.module.blogdetail.adapter;

import io.reactivex.functions.Consumer;

/**
 * Consumer for link-row clicks. It ignores the click value and only asks the adapter's callback to
 * show loading.
 */
final class LinkClickAction implements Consumer {

    private final BlogLinkAdapter adapter;

    private LinkClickAction(BlogLinkAdapter adapter) {
        this.adapter = adapter;
    }

    public static Consumer create(BlogLinkAdapter adapter) {
        return new LinkClickAction(adapter);
    }

    @Override
    public void accept(Object ignore) throws Exception {
        adapter.callback.showLoading();
    }
}
