package com.huawei.browser.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * TimeUtils
 *
 */
public class TimeUtils {
    private static final String TAG = "TimeUtils";
    // Jan 1 1601 00:00:00 in microsec
    private static final long FILETIME_EPOCH_OFFSET_US = 11644473600000000L;
    private static final long MILLIS_PER_SECOND = 1000L;
    /**
     * a millisecond per day.
     */
    public static final long MILLIS_PER_DAY = 86400000L;
    /**
     * INVALID_TIME constant.
     */
    public static final long INVALID_TIME = -1L;
    /**
     * date format.
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * UTC zone ID.
     */
    public static final String UTC_ZONE_ID = "UTC";
    private static final String DATE_PATTERN = "yyyyMMdd";
    private static final String TIME_ZONE_OFFSET_PATTERN = "ZZZZ";
    private static final String GMT_ZONE_ID = "GMT";

    /**
     * filetimeUsToSeconds
     *
     * @param filetimeUs long
     * @return long
     */
    public static long filetimeUsToSeconds(long filetimeUs) {
        if (filetimeUs == 0) {
            return 0;
        }
        // The offset moves the value from the 1601 epoch to the Unix epoch. For example,
        // 11644473601000000 yields 1000. Zero maps to 0 rather than to a large negative time.
        return (filetimeUs - FILETIME_EPOCH_OFFSET_US) / MILLIS_PER_SECOND;
    }

    /**
     * Get days between between recordTime and targetTime.
     *
     * @param recordTime recordTime
     * @param targetTime targetTime
     * @return days
     */
    public static long daysBetween(long recordTime, long targetTime) {
        // A record after the target gives -1, and the same moment gives 0.
        if (recordTime > targetTime) {
            return -1;
        }
        // Round-tripping through yyyyMMdd truncates recordTime to the start of its day, so whole
        // days are counted from that midnight. For example, record 23:00 on day 1 and target 01:00
        // on day 2 give 25h / 24h = 1.
        String day = DateUtils.formatDateTime(recordTime, DATE_PATTERN);
        long dayStartTime = DateUtils.formatDateToTimestamp(day, DATE_PATTERN);
        long dayDiff = targetTime - dayStartTime;
        return dayDiff / MILLIS_PER_DAY;
    }

    /**
     * Format date by locale.
     *
     * @param timeStamp timeStamp
     * @param targetFormat format
     * @param locale locale
     * @return date
     */
    public static String formatDate(Date timeStamp, String targetFormat, Locale locale) {
        try {
            // An invalid pattern throws IllegalArgumentException, which is reported as an empty
            // string.
            SimpleDateFormat dateFormat = new SimpleDateFormat(targetFormat, locale);
            return dateFormat.format(timeStamp);
        } catch (IllegalArgumentException ex) {
            Logger.e(TAG, "formatDate error");
        }
        return "";
    }

    /**
     * Get the next day time
     *
     * @param time time
     * @return next day time
     */
    public static long getNextDayStart(long time) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(time);
        // A lenient Calendar rolls hour 24 over to 00:00 of the following day.
        today.set(Calendar.HOUR_OF_DAY, 24);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * 获取时间所在天起始时间点的时间戳
     *
     * @param time 时间戳
     * @return 时间所在天起始时间点时间戳
     */
    public static long getDayStart(long time) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(time);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * Get time from time string in UTC zone.
     *
     * @param timeStr time string to parse
     * @param timePattern time pattern
     * @return corresponding time in milliseconds
     */
    public static long parseTimeStampUtc(@Nullable String timeStr, @Nullable String timePattern) {
        return parseTimeStamp(timeStr, timePattern, TimeZone.getTimeZone(UTC_ZONE_ID));
    }

    /**
     * Get time from time string.
     *
     * @param timeStr time string to parse
     * @param timePattern time pattern
     * @param timeZone time zone
     * @return corresponding time in milliseconds
     */
    public static long parseTimeStamp(@Nullable String timeStr, @Nullable String timePattern,
            @Nullable TimeZone timeZone) {
        // Empty input, an empty pattern and a parse failure all return 0. A valid string for the
        // epoch itself is therefore indistinguishable from an error.
        if (timeStr == null || StringUtils.isEmpty(timeStr)) {
            Logger.w(TAG, "getTimeStamp, timeStr empty.");
            return 0;
        }
        if (timePattern == null || StringUtils.isEmpty(timePattern)) {
            Logger.w(TAG, "getTimeStamp, timePattern empty.");
            return 0;
        }
        // Locale.US keeps month names and digits independent of the device locale. A null timeZone
        // leaves the default zone in use.
        SimpleDateFormat format = new SimpleDateFormat(timePattern, Locale.US);
        try {
            if (timeZone != null) {
                format.setTimeZone(timeZone);
            }
            Date date = format.parse(timeStr);
            return date == null ? 0 : date.getTime();
        } catch (ParseException exception) {
            Logger.e(TAG, exception);
        }
        return 0;
    }

    /**
     * Get time before days.
     *
     * @param days the number of days
     * @return time before days
     */
    public static long getTimeBeforeDays(int days) {
        Calendar today = Calendar.getInstance();
        // A positive days value moves back in time and a negative one moves forward. The current
        // time of day is kept.
        int afterDays = -days;
        today.add(Calendar.DATE, afterDays);
        return today.getTimeInMillis();
    }


    /**
     * get index of day
     *
     * @param time epoch time
     * @return index number
     */
    public static long getDayIndex(long time) {
        String day = DateUtils.formatDateTime(time, DATE_PATTERN);
        long dayStartTime = DateUtils.formatDateToTimestamp(day, DATE_PATTERN);
        // Any two times on the same day give the same index, because both are first truncated to
        // that day's start.
        return dayStartTime / MILLIS_PER_DAY;
    }

    /**
     * get current desired timezone offset from GMT
     */
    @NonNull
    public static String getGmtOffsetString() {
        // ZZZZ prints the localized GMT form, for example "GMT+08:00".
        SimpleDateFormat timezoneFormat = new SimpleDateFormat(
                TIME_ZONE_OFFSET_PATTERN, Locale.US);
        // The calendar only supplies the current instant. The formatter keeps the default time
        // zone, so the printed offset is the device's.
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone(GMT_ZONE_ID));
        return timezoneFormat.format(c.getTime());
    }

    /**
     * get timestamp of 00:00 of tomorrow.
     *
     * @return timestamp
     */
    public static long getTodayEnd() {
        // Today
        Calendar today = Calendar.getInstance();
        // Tomorrow
        today.set(Calendar.HOUR_OF_DAY, 24);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        return today.getTimeInMillis();
    }

    /**
     * get timestamp of 00:00 of today.
     *
     * @return timestamp
     */
    public static long getTodayStart() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * format duration as hh:mm:ss
     */
    public static String formatDuration(long duration) {
        // The duration is in seconds, and hours are not capped at 24. For example, 3725 gives
        // "01:02:05".
        if (duration < 60) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", 0, 0, duration % 60);
        } else if (duration < 3600) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", 0, duration / 60, duration % 60);
        } else {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", duration / 3600,
                    duration % 3600 / 60, duration % 60);
        }
    }
}
