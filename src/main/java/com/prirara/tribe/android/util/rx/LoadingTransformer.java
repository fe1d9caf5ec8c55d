/*
 * Brackets a stream with the view's loading indicator. showLoading runs when the stream is
 * subscribed, and hideLoading runs from doFinally, once, whether the stream completes, errors or
 * is disposed.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class LoadingTransformer implements ObservableTransformer {

    private final BaseView source;

    public static ObservableTransformer create(BaseView source) {
        return new LoadingTransformer(source);
    }

    private LoadingTransformer(BaseView source) {
        this.source = source;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.doOnSubscribe(LoadingConsumer.create(source))
                .doFinally(HideLoadingAction.create(source));
    }
}
