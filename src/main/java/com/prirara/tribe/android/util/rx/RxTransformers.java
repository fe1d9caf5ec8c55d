/*
 * Public factory for the package's stream transformers, each returned under an unchecked cast from
 * a raw ObservableTransformer to the caller's element type. Several build on others: the
 * error-handling ones apply io-to-main scheduling first, and the combined ones add the loading
 * indicator last.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.ObservableTransformer;

public class RxTransformers {

    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return MainThreadTransformer.getInstance();
    }

    public static <T> ObservableTransformer<T, T> withLoading(BaseView source) {
        return LoadingTransformer.create(source);
    }

    public static <T> ObservableTransformer<T, T> withErrorCallback(BaseView source, String tag) {
        return ErrorCallbackTransformer.create(source, tag);
    }

    public static <T> ObservableTransformer<T, T> withDefaultErrors(BaseView source) {
        return withErrorCallback(source, null);
    }

    public static <T> ObservableTransformer<T, T> ignoreErrorsTransformer() {
        return IgnoreErrorsTransformer.getInstance();
    }

    /**
     * Reports errors to the view and then swallows them, unlike withErrorState, whose errors still
     * reach the subscriber.
     */
    public static <T> ObservableTransformer<T, T> withStateTracking(BaseView source) {
        return ErrorOnlyTransformer.create(source);
    }

    public static <T> ObservableTransformer<T, T> withProgress(BaseView source) {
        return ErrorStateTransformer.create(source);
    }

    public static <T> ObservableTransformer<T, T> withErrorState(BaseView source) {
        return StateTransformer.create(source);
    }

    public static <T> ObservableTransformer<T, T> withLoadingState(BaseView source) {
        return ProgressTransformer.create(source);
    }
}
