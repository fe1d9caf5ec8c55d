/*
 * Success handler for the admin likes request in PostDetailPresenter.likeAdmin. It ignores the
 * emitted value and shows the like_success string resource as a toast through the presenter's
 * view.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.huohuashe.haizeiwang.R;

import io.reactivex.functions.Consumer;

final class AdminLikeSuccessConsumer implements Consumer {
    private final PostDetailPresenter presenter;

    private AdminLikeSuccessConsumer(PostDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PostDetailPresenter presenter) {
        return new AdminLikeSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.showToastRes(R.string.like_success);
    }
}
