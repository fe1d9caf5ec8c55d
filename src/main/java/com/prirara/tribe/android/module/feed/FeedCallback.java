/*
 * Lets code that holds this callback ask its owner to reload the feed.
 */
package com.prirara.tribe.android.module.feed;

public interface FeedCallback {
    void refreshFeed();
}
