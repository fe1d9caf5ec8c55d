/*
 * Turns dates and counts into short Chinese display labels. formatRelativeTime picks a label from
 * the gap between a date and now, comparing both the local calendar dates and a count of local day
 * boundaries; the number formatters add fixed suffixes. The date patterns live in per-thread
 * SimpleDateFormat instances, because one SimpleDateFormat must not be shared across threads.
 */
package com.prirara.tribe.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class NumberFormatter {

    // 邮箱
    private static final Pattern emailPattern = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createDateTimeFormat();
        }

        protected SimpleDateFormat createDateTimeFormat() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createDayFormat();
        }

        protected SimpleDateFormat createDayFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> monthFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createMonthFormat();
        }

        protected SimpleDateFormat createMonthFormat() {
            return new SimpleDateFormat("yyyy-MM");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createDateFormat();
        }

        protected SimpleDateFormat createDateFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static String formatRelativeTime(final Date date) {

        final String time;

        // A null date yields "Unknown" rather than throwing.
        if (date == null) {
            time = "Unknown";
        } else {

            // Captured once so the day count and the date comparison use the same instant.
            Date now = new Date();

            // Counts local day boundaries, since epoch millis are shifted by the default zone's
            // offset before being divided by whole days.
            final TimeZone zone = TimeZone.getDefault();
            int betweenDay = (int) ((now.getTime() + zone.getOffset(now.getTime())) / 86400000
                    - (date.getTime() + zone.getOffset(date.getTime())) / 86400000);

            // 同一天
            if (dayFormat.get().format(now.getTime()).equals(dayFormat.get().format(date))) {
                // Whole hours, truncated: a date 59 minutes old gives 0, one 61 minutes old gives
                // 1 and "1小时前".
                final int hours = (int) ((now.getTime() - date.getTime()) / 3600000);
                // Under an hour the minute count is shown, raised to at least 1, so a date 20
                // seconds old reads "1分钟前".
                time = hours == 0
                        ? Math.max((now.getTime() - date.getTime()) / 60000, 1) + "分钟前"
                        : hours + "小时前";
            } else if (betweenDay == 0) {
                // Reached only if the formatted local dates differ while the day count is still 0.
                final int hours = (int) ((now.getTime() - date.getTime()) / 3600000);
                time = hours == 0
                        ? Math.max((now.getTime() - date.getTime()) / 60000, 1) + "分钟前"
                        : hours + "小时前";
            } else if (betweenDay == 1) {
                // Example: now is 00:30 and the date is 23:00 on the previous local day; the
                // formatted dates differ and the day count is 1, so the label is "昨天" though only
                // 90 minutes passed.
                time = "昨天";
            } else if (betweenDay == 2) {
                time = "前天";
            } else if (betweenDay > 2 && betweenDay <= 10) {
                // Counts from 3 to 10 show as "N天前"; 11 or more falls through to the plain
                // yyyy-MM-dd date.
                time = betweenDay + "天前";
            } else {
                // Besides counts over 10, only negative counts, meaning a later local day, land
                // here, and they give "".
                time = betweenDay > 10 ? dayFormat.get().format(date) : "";
            }
        }

        return time;
    }

    public static String formatMinutes(final int minutes) {

        // Negative input is clamped to 0.
        int real = Math.max(0, minutes);

        // Rounds down to a multiple of 5: 17 becomes 15 and gives "15+分钟", while 4 gives "0+分钟".
        real = real - real % 5;

        return real + "+分钟";
    }

    /**
     * Appends the suffix to the number with no rounding or clamping.
     */
    public static String formatReputation(final int reputation) {

        return reputation + "+声望";
    }

}
