/*
 * Shared stateless transformer that replaces any upstream error with an empty source, so
 * subscribers receive completion instead of onError; items emitted before the error are still
 * delivered.
 */
package com.prirara.tribe.android.util.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class IgnoreErrorsTransformer implements ObservableTransformer {

    private static final IgnoreErrorsTransformer INSTANCE = new IgnoreErrorsTransformer();

    public static ObservableTransformer getInstance() {
        return INSTANCE;
    }

    private IgnoreErrorsTransformer() {

    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.onErrorResumeNext(Observable.empty());
    }
}
