/*
 * Subscription hook that calls showLoading on the stored view. The Disposable it receives is
 * ignored, so this hook only marks the start of a stream.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoadingConsumer implements Consumer<Disposable> {

    private final BaseView source;

    public static Consumer<Disposable> create(BaseView source) {
        return new LoadingConsumer(source);
    }

    private LoadingConsumer(BaseView source) {
        this.source = source;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        source.showLoading();
    }
}
