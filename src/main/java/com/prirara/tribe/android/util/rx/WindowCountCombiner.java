/*
 * Scan step for consecutive-click counting. The result carries the new click's time, so the window
 * is measured between neighbouring clicks rather than from the first click.
 */
package com.prirara.tribe.android.util.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Timed;

final class WindowCountCombiner implements BiFunction<Timed<Integer>, Timed<Integer>, Timed<Integer>> {

    private final long window;

    public static BiFunction<Timed<Integer>, Timed<Integer>, Timed<Integer>> create(long windowMillis) {
        return new WindowCountCombiner(windowMillis);
    }

    private WindowCountCombiner(long window) {
        this.window = window;
    }

    // keeps counting while clicks follow each other within the window, otherwise restarts at 1
    @Override
    public Timed<Integer> apply(Timed<Integer> lastCount, Timed<Integer> nextCount) throws Exception {
        // With a 300 ms window, a count of 2 at 1000 and a click at 1300 gives 3, because the
        // bound is inclusive; a click at 1700 restarts at 1.
        long elapsed = nextCount.time() - lastCount.time();
        if (elapsed <= window) {
            return new Timed<>(lastCount.value() + 1, nextCount.time(), TimeUnit.MILLISECONDS);
        }
        return new Timed<>(1, nextCount.time(), TimeUnit.MILLISECONDS);
    }
}
