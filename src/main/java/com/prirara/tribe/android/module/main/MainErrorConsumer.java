package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

/**
 * Despite the parameter name, each emitted value is treated as an Integer count.
 */
final class MainErrorConsumer implements Consumer {
    private static final MainErrorConsumer INSTANCE = new MainErrorConsumer();

    private MainErrorConsumer() {}

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        // A value that is not an Integer makes this cast fail.
        MainActivity.onCountChanged((Integer)throwable);
    }
}
