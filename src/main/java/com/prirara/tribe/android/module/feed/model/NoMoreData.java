package com.prirara.tribe.android.module.feed.model;

/**
 * The footer item after the last page of a feed; NoMoreItem renders it.
 */
public class NoMoreData {
}
