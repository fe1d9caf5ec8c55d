/*
 * Turns view clicks into RxJava streams that drop rapid repeats. The multi-click variant counts
 * consecutive clicks whose gaps stay within a window and emits only once the count reaches a
 * target. It then throttles output to one emission per 300 ms on the main thread.
 */
package com.prirara.tribe.android.util.rx;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ClickThrottle {

    public static Observable<Object> clicks(View view) {
        return com.jakewharton.rxbinding2.view.RxView.clicks(view)
                .throttleFirst(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    public static Observable<Object> throttledClicks(View view) {
        return throttledClicksWithin(view, 300L, 2);
    }

    public static Observable<Object> throttledClicksCount(View view, int count) {
        return throttledClicksWithin(view, 300L, count);
    }

    // emits once the view has been clicked count times in a row, each click within windowMillis of the previous one
    public static Observable<Object> throttledClicksWithin(View view, long windowMillis, int count) {
        // With window 300 and count 2, clicks at 0, 200 and 350 ms give counts 1, 2 and 3. The 2
        // is emitted. The 3 passes the filter but comes 150 ms after that emission, so
        // throttleFirst drops it.
        return com.jakewharton.rxbinding2.view.RxView.clicks(view)
                .map(ToOneMapper.getInstance())
                .timestamp()
                .scan(WindowCountCombiner.create(windowMillis))
                .map(ExtractValueMapper.getInstance())
                .filter(CountFilter.create(count))
                .map(ToObjectMapper.getInstance())
                .throttleFirst(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }
}
