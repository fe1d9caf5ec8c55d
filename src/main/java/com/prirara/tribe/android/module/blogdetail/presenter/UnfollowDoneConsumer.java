/*
 * Subscriber for the unfollow request. It runs after UnfollowStateConsumer has rebuilt the header
 * item, and asks the view to redraw index 0.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import io.reactivex.functions.Consumer;

final class UnfollowDoneConsumer implements Consumer {
    private final PostDetailPresenter presenter;

    private UnfollowDoneConsumer(PostDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PostDetailPresenter presenter) {
        return new UnfollowDoneConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.notifyItemChanged(0);
    }
}
