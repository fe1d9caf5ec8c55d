/*
 * Checks formatRelativeTime on dates whole days back: 1 and 2 give words, 3 to 10 give "N天前", 11
 * gives a yyyy-MM-dd date and null gives "Unknown".
 */
package com.prirara.tribe.android.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class NumberFormatterTest {

    private static final long DAY = 86400000L;

    private static String daysAgo(int days) {
        // days is widened to long before multiplying, so large counts cannot overflow int.
        return NumberFormatter.formatRelativeTime(new Date(System.currentTimeMillis() - days * DAY));
    }

    @Test
    public void relativeTimeCountsWholeDaysThenShowsTheDate() {
        assertEquals("昨天", daysAgo(1));
        assertEquals("前天", daysAgo(2));
        assertEquals("3天前", daysAgo(3));
        assertEquals("10天前", daysAgo(10));
        Date old = new Date(System.currentTimeMillis() - 11 * DAY);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(old), NumberFormatter.formatRelativeTime(old));
        assertEquals("Unknown", NumberFormatter.formatRelativeTime(null));
    }
}
