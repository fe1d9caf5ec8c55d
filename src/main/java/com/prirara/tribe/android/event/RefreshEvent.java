package com.prirara.tribe.android.event;

/**
 * Posted once a login has completed, so screens waiting for it can refresh or close.
 */
public class RefreshEvent {
}
