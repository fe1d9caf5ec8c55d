/*
 * Stateless singleton that maps a feed page position to an analytics event name and sends it
 * through Analytics.trackEvent.
 */
package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.util.Analytics;
import io.reactivex.functions.Consumer;

/**
 * Tracks the feed page shown; each emitted value is the page's position, an Integer.
 */
final class FeedPageTrackConsumer implements Consumer {
    private static final FeedPageTrackConsumer INSTANCE = new FeedPageTrackConsumer();

    private FeedPageTrackConsumer() {}

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object position) throws Exception {
        // Only positions 0, 1 and 3 are tracked: for example 3 sends VIEW_FEED_FOLLOW, while 2 or
        // any other value falls to default and sends nothing; a null value fails when unboxed.
        switch ((Integer) position) {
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
