package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.module.blogdetail.BlogContentListener;

import io.reactivex.functions.Consumer;

/**
 * Consumer for link-row clicks. It ignores the click value and asks the post screen to open the
 * linked page.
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
        ((BlogContentListener) adapter.callback).openAuthorPage();
    }
}
