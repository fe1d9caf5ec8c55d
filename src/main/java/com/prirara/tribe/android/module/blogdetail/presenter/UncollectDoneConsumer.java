/*
 * Subscriber for PostDetailPresenter.uncollectBlog. It runs after UncollectStateConsumer has
 * cleared the flag, and asks the view to redraw the collect state.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import io.reactivex.functions.Consumer;

final class UncollectDoneConsumer implements Consumer {
    private final PostDetailPresenter presenter;

    private UncollectDoneConsumer(PostDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PostDetailPresenter presenter) {
        return new UncollectDoneConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.refreshCollectState();
    }
}
