package com.prirara.tribe.android.event;

/**
 * Posted after the session has been cleared and the entry screen relaunched.
 */
public class LogoutEvent {
}
