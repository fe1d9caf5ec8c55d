/*
 * Shared stateless transformer that subscribes to upstream on the io scheduler and delivers items
 * and terminal events on the Android main thread. subscribeOn acts on the source wherever it sits,
 * so placing it after observeOn does not change where the source runs.
 */
package com.prirara.tribe.android.util.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

final class MainThreadTransformer implements ObservableTransformer {

    private static final MainThreadTransformer INSTANCE = new MainThreadTransformer();

    public static ObservableTransformer getInstance() {
        return INSTANCE;
    }

    private MainThreadTransformer() {

    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
