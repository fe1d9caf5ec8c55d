/*
 * Stateless singleton that ignores the emitted value and posts a new HomeTitleClickEvent to the
 * shared EventBus, so one post happens per emission.
 */
package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.event.HomeTitleClickEvent;
import com.prirara.tribe.android.util.EventBus;
import io.reactivex.functions.Consumer;

final class MainSingletonConsumer implements Consumer {
    private static final MainSingletonConsumer INSTANCE = new MainSingletonConsumer();

    private MainSingletonConsumer() {}

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object data) throws Exception {
        EventBus.getBus().post(new HomeTitleClickEvent());
    }
}
