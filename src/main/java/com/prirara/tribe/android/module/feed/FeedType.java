/*
 * Lists the kinds of feed a FeedFragment can be configured to show.
 */
package com.prirara.tribe.android.module.feed;

public enum FeedType {

    NEW, ATTENTION, TOPIC_BLOG, COLLECT, LOG, LINK, FEATURED, SEARCH, PERSONAL
}
