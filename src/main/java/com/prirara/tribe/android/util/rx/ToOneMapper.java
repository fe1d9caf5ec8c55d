/*
 * Maps each click to 1. Only the first item's 1 seeds the scan's count, since the combiner adds
 * one to the previous count rather than using this value.
 */
package com.prirara.tribe.android.util.rx;

import io.reactivex.functions.Function;

final class ToOneMapper implements Function<Object, Integer> {

    private static final ToOneMapper INSTANCE = new ToOneMapper();

    public static Function<Object, Integer> getInstance() {
        return INSTANCE;
    }

    private ToOneMapper() {

    }

    @Override
    public Integer apply(Object o) throws Exception {
        return 1;
    }
}
