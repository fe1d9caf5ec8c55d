/*
 * Attaches a side effect that reports each upstream error, with the given tag, to the BaseView's
 * showError. doOnError only observes, so the error still travels on to the subscriber.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ErrorCallbackTransformer implements ObservableTransformer {

    private final BaseView source;

    private final String tag;

    public static ObservableTransformer create(BaseView source, String tag) {
        return new ErrorCallbackTransformer(source, tag);
    }

    private ErrorCallbackTransformer(BaseView source, String tag) {
        this.source = source;
        this.tag = tag;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.doOnError(ErrorConsumer.create(source, tag));
    }
}
