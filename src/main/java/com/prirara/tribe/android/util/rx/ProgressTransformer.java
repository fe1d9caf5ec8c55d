/*
 * Applies io-to-main scheduling and reports errors to the view while leaving them to reach the
 * subscriber. It then wraps the result in the loading indicator, so showLoading runs at
 * subscription and hideLoading when the stream ends or is disposed.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ProgressTransformer implements ObservableTransformer {

    private final BaseView source;

    public static ObservableTransformer create(BaseView source) {
        return new ProgressTransformer(source);
    }

    private ProgressTransformer(BaseView source) {
        this.source = source;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.compose(RxTransformers.withErrorState(source))
                .compose(RxTransformers.withLoading(source));
    }
}
