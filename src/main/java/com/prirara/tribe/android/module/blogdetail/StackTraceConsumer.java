/*
 * Stateless Consumer that casts each value to Throwable and prints its stack trace. instance()
 * always returns the same shared object.
 */
package com.prirara.tribe.android.module.blogdetail;

import io.reactivex.functions.Consumer;

final class StackTraceConsumer implements Consumer {

    private static final StackTraceConsumer INSTANCE = new StackTraceConsumer();

    private StackTraceConsumer() {
    }

    public static Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
