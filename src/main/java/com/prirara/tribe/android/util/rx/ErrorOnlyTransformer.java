/*
 * Schedules work on io with delivery on the main thread, reports errors to the view with a null
 * tag, then swallows them into an empty completion.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ErrorOnlyTransformer implements ObservableTransformer {

    private final BaseView source;

    public static ObservableTransformer create(BaseView source) {
        return new ErrorOnlyTransformer(source);
    }

    private ErrorOnlyTransformer(BaseView source) {
        this.source = source;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        // Reporting must come before the swallowing step, or the view would never see the error.
        return upstream.compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.withDefaultErrors(source))
                .compose(RxTransformers.ignoreErrorsTransformer());
    }
}
