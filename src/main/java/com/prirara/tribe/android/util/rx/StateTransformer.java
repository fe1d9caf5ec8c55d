/*
 * Moves upstream work to the io scheduler with delivery on the main thread and reports each error
 * to the view with a null tag. Errors are only observed, so subscribers still receive onError
 * afterward.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class StateTransformer implements ObservableTransformer {

    private final BaseView source;

    public static ObservableTransformer create(BaseView source) {
        return new StateTransformer(source);
    }

    private StateTransformer(BaseView source) {
        this.source = source;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.withDefaultErrors(source));
    }
}
