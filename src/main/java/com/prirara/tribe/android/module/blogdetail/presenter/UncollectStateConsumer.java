/*
 * doOnNext step of uncollectBlog. It clears the post's collected flag so the later view refresh
 * shows it as not collected; blog must already be loaded.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import io.reactivex.functions.Consumer;

final class UncollectStateConsumer implements Consumer {
    private final PostDetailPresenter presenter;

    private UncollectStateConsumer(PostDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PostDetailPresenter presenter) {
        return new UncollectStateConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.blog.collected = false;
    }
}
