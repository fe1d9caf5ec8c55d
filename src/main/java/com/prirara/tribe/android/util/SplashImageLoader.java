/*
 * Refreshes the stored splash images when the device has a network: each splash URL of the current
 * community gets a size suffix, is downloaded to a local file, and its path is added to a list;
 * when the stream ends, with or without an error, that list is saved.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SplashImageLoader {

    public static void init() {

        if (NetworkUtils.isNetworkAvailable(MagicTribeApplication.getContext())) {

            // Shared by the collector, which fills it, and the save action, which reads it in
            // doFinally; paths gathered before an error are still saved.
            final List<String> list = new ArrayList<>();

            io.reactivex.Observable.fromIterable(SessionManager.getCurrentCommunity().splashImages)
                    .map(SplashUrlMapper.instance())
                    .map(imageDownloader())
                    .compose(RxTransformers.<String>ioToMainTransformer())
                    .doFinally(SplashSaveAction.forList(list))
                    .subscribe(ListCollector.collectorFor(list), SplashErrorHandler.instance());
        }
    }

    private static Function<String, String> imageDownloader() {

        return SplashImageDownloader.instance();
    }

}
