/*
 * Composes the io-to-main, error-reporting and error-swallowing chain with the loading indicator.
 * showLoading runs on subscription and hideLoading when the stream completes or is disposed; after
 * swallowing, completion is also what a failure becomes.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ErrorStateTransformer implements ObservableTransformer {

    private final BaseView source;

    public static ObservableTransformer create(BaseView source) {
        return new ErrorStateTransformer(source);
    }

    private ErrorStateTransformer(BaseView source) {
        this.source = source;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.compose(RxTransformers.withStateTracking(source))
                .compose(RxTransformers.withLoading(source));
    }
}
