package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.util.Analytics;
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
        switch ((Integer) throwable) {
            case 0:
                Analytics.trackEvent("VIEW_FEED_SELECTED");
                break;
            case 1:
                Analytics.trackEvent("VIEW_FEED_LATEST");
                break;
            case 3:
                Analytics.trackEvent("VIEW_FEED_FOLLOW");
                break;
            default:
                break;
        }
    }
}
