/*
 * Replaces a passing click count with a fresh Object, so the multi-click stream has the same
 * Object element type as the plain click stream.
 */
package com.prirara.tribe.android.util.rx;

import io.reactivex.functions.Function;

final class ToObjectMapper implements Function<Integer, Object> {

    private static final ToObjectMapper INSTANCE = new ToObjectMapper();

    public static Function<Integer, Object> getInstance() {
        return INSTANCE;
    }

    private ToObjectMapper() {

    }

    @Override
    public Object apply(Integer integer) throws Exception {
        return new Object();
    }
}
