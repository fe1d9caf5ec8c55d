/*
 * Success handler for PostDetailPresenter.featurePost. It ignores the emitted value and shows the
 * feature_success string resource as a toast through the presenter's view.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.huohuashe.haizeiwang.R;

import io.reactivex.functions.Consumer;

final class FeatureSuccessConsumer implements Consumer {
    private final PostDetailPresenter presenter;

    private FeatureSuccessConsumer(PostDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PostDetailPresenter presenter) {
        return new FeatureSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.view.showToastRes(R.string.feature_success);
    }
}
