/*
 * Subscriber for the follow request. It runs after FollowStateConsumer has rebuilt the header
 * item, and asks the view to redraw index 0.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import io.reactivex.functions.Consumer;

final class FollowDoneConsumer implements Consumer {
    private final PostDetailPresenter presenter;

    private FollowDoneConsumer(PostDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PostDetailPresenter presenter) {
        return new FollowDoneConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.notifyItemChanged(0);
    }
}
