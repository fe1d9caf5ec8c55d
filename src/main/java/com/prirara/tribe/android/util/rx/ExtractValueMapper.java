/*
 * Stateless shared singleton that unwraps the count from a timestamped value, dropping the time
 * once the consecutive-click scan no longer needs it.
 */
package com.prirara.tribe.android.util.rx;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Timed;

final class ExtractValueMapper implements Function<Timed<Integer>, Integer> {

    private static final ExtractValueMapper INSTANCE = new ExtractValueMapper();

    public static Function<Timed<Integer>, Integer> getInstance() {
        return INSTANCE;
    }

    private ExtractValueMapper() {

    }

    @Override
    public Integer apply(Timed<Integer> o) {
        return o.value();
    }
}
