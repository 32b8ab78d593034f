package com.huawei.feedskit.common.base.utils;

import android.annotation.SuppressLint;

import com.huawei.hicloud.base.utils.DateUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time utils
 *
 */
public class TimeUtils {
    /**
     * invalid value
     **/
    public static final long INVALID_DATA = -1L;

    /**
     * Used in comparison of natural days.
     */
    private static final String NATURAL_DAY_FMT = "yyyyMMdd";

    /**
     * @param days day count
     * @return ms duration of days
     */
    public static long convertDayToMs(int days) {
        return TimeUnit.DAYS.toMillis(days);
    }

    /**
     * @param min minute
     * @return ms duration of minute
     */
    public static long convertMinToMs(int min) {
        return TimeUnit.MINUTES.toMillis(min);
    }

    /**
     * Count the natural days between two timestamps.
     *
     * @param startTime start time stamp
     * @param endTime end time stamp
     * @return -1 if the start time is bigger than end time, otherwise the number of whole days from the
     *     start of the start time's day to the end time (0 if within same day).
     */
    public static long diffNatureDays(long startTime, long endTime) {
        if (startTime > endTime) {
            return INVALID_DATA;
        }
        // Formatting with a date-only pattern and parsing it back moves startTime to the start of
        // its day, so calendar days are counted rather than 24-hour spans.
        String startTimeStr = DateUtils.formatDateTime(startTime, NATURAL_DAY_FMT);
        long startTimeBase = DateUtils.formatDateToTimestamp(startTimeStr, NATURAL_DAY_FMT);
        // toDays truncates, so a start at 23:00 and an end at 01:00 the next day gives 25 hours
        // from the start day's midnight, which is 1 day.
        return TimeUnit.MILLISECONDS.toDays(endTime - startTimeBase);
    }

    /**
     * format time like 00:00:00
     *
     * @param ts timestamp
     * @return string time
     */
    @SuppressLint("DefaultLocale")
    public static String secsToTimeStr(long ts) {
        // Hours are not wrapped at 24, so 90061 gives "25:01:01".
        if (ts < 60L) {
            return String.format(Locale.getDefault(),"%02d:%02d:%02d", 0, 0, ts % 60L);
        } else if (ts < 60L * 60L) {
            return String.format(Locale.getDefault(),"%02d:%02d:%02d", 0, ts / 60L, ts % 60L);
        } else {
            return String.format(Locale.getDefault(),"%02d:%02d:%02d", ts / 3600L, ts % 3600L / 60L, ts % 60L);
        }
    }
}
