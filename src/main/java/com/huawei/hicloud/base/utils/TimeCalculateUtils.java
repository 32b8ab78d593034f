package com.huawei.hicloud.base.utils;

import java.util.Locale;

/**
 * Time formatting.
 */
public final class TimeCalculateUtils {
    private static final long SECONDS_PER_MINUTE = 60L;

    private static final long SECONDS_PER_HOUR = 3600L;

    private TimeCalculateUtils() {
    }

    /**
     * @param seconds time left, in seconds
     * @return "mm:ss", or "hh:mm:ss" from an hour on
     */
    public static String formatCountdownTime(long seconds) {
        long time = Math.max(0L, seconds);
        long hours = time / SECONDS_PER_HOUR;
        long minutes = time % SECONDS_PER_HOUR / SECONDS_PER_MINUTE;
        long secs = time % SECONDS_PER_MINUTE;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, secs);
    }
}
