/*
 * Converts between epoch milliseconds, Date objects and formatted strings, and answers same-day
 * and time-window questions. Each method builds its own SimpleDateFormat, so no formatter state is
 * shared between calls or threads. Parse and format failures are logged and turned into 0, null or
 * "" instead of being thrown. The comparison helpers sit on the converters: isSameDay compares
 * yyyy-MM-dd strings from formatDateToyMd, and isNowBetween(String, String) parses through
 * formatDateToTimestamp(String, String), where a failed parse gives 0 and forces a false result.
 */
package com.huawei.hicloud.base.utils;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {
    private static final String TAG = "DateUtils";

    /**
     * one minute in unit of millisecond.
     */
    public static final long ONE_MINUTE_IN_MILLIS = 60000;

    /**
     * one day in unit of millisecond.
     */
    public static final long ONE_DAY_IN_MILLIS = 86400000;

    /**
     * @param argStartTimeInMills start time in mills.
     * @param argEndTimeInMills   end time in mills.
     * @return the days between start and end time.
     */
    public static long daysBetween(long argStartTimeInMills, long argEndTimeInMills) {
        // Integer division truncates toward zero, so only whole days count: a span of 129,600,000
        // ms (1.5 days) gives 1, and the reversed span gives -1.
        return (argEndTimeInMills - argStartTimeInMills) / ONE_DAY_IN_MILLIS;
    }

    public static String formatDate(Date date, String simpleDateFormat) {
        try {
            // The pattern is checked when the formatter is built, so a bad pattern throws
            // IllegalArgumentException here and the method returns "". Locale.US keeps digits and
            // month names the same whatever the device language is.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(simpleDateFormat, Locale.US);
            return simpleDateFormat1.format(date);
        } catch (IllegalArgumentException exception) {
            Logger.e(TAG, "formatDate error");
            return "";
        }
    }

    public static String formatDateTime(long modifiedTime, String simpleDateFormat) {
        try {
            Date date = new Date(modifiedTime);
            // Same path as formatDate, but it first wraps the epoch milliseconds in a Date; an
            // invalid pattern again yields "".
            SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat, Locale.US);
            return sdf.format(date);
        } catch (IllegalArgumentException exception) {
            Logger.e(TAG, "formatDateTime error");
            return "";
        }
    }

    public static long formatDateToTimestamp(String dateString) {
        if (StringUtils.isEmpty(dateString)) {
            return 0;
        }
        Date date;
        // The trailing "Z" needs an RFC 822 offset in the input, which the parse line appends.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
        try {
            // The caller's "yyyy-MM-dd HH:mm:ss" text is read as wall-clock time at a fixed +0800
            // offset, whatever the device timezone is; 08:00:00 on a given day maps to 00:00:00
            // UTC of that day.
            date = simpleDateFormat.parse(dateString + " +0800");
            return date.getTime();
        } catch (ParseException e) {
            Logger.e(TAG, "catch ParseException: " + e.getMessage());
        }
        // Reached only after a ParseException; 0 is the value that isNowBetween(long, long) treats
        // as unset.
        return 0;
    }

    public static String formatDateToyMd(long timeInMills) {
        Date date = new Date(timeInMills);
        // No timezone is set, so the day is taken in the device's default timezone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(date);
    }

    public static String getCurTime() {
        Date date = new Date();
        // "S" prints milliseconds without padding, and colons separate the date, time and
        // millisecond groups.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd:HH-mm-ss:S", Locale.US);
        return sim.format(date);
    }

    /**
     * get the minutes from the input time to zero o'clock.
     *
     * @param time maybe -1 or some time in mills.
     * @return int minutes
     */
    @SuppressLint("SimpleDateFormat")
    public static int getTodayMins(long time) {
        Date date;
        // -1 stands for the current time.
        if (-1 == time) {
            date = new Date(System.currentTimeMillis());
        } else {
            date = new Date(time);
        }
        int minutes = 0;
        try {
            // Neither formatter sets a locale, so both use the device default.
            SimpleDateFormat initDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Formatting only the date and parsing it again with " 00:00" gives local midnight of
            // the same day.
            Date inDate = inputDate.parse(initDate.format(date) + " 00:00");
            // The round trip through "HH:mm" drops seconds and milliseconds, so the difference is
            // whole minutes: 13:45:59 gives 13 × 60 + 45 = 825.
            Date nowDate = inputDate.parse(inputDate.format(date));
            if (inDate != null && nowDate != null) {
                minutes = (int) ((nowDate.getTime() - inDate.getTime()) / 1000 / 60);
            }

        } catch (ParseException e) {
            Logger.e(TAG, "e:" + e.getMessage());
        }

        // Stays 0 when parsing fails.
        return minutes;
    }

    /**
     * Compares time strings that start with a two-digit hour lexicographically, inclusive at both
     * ends. If start sorts after end, the window crosses midnight and the end hour is raised by
     * 24: start "22:00" and end "02:00" make the end "26:00". Time "01:30" then becomes "25:30"
     * and is inside; "23:00" is inside as it stands; "12:00" becomes "36:00" and is outside.
     */
    public static boolean isBetween(String time, String startTime, String endTime) {
        if (startTime.compareTo(endTime) > 0) {
            try {
                int hour = Integer.parseInt(endTime.substring(0, 2));
                hour += 24;
                // Hours 24 to 47 still print as two digits, so lexicographic order keeps matching
                // numeric order.
                endTime = String.format(Locale.getDefault(), "%d%s", hour, endTime.substring(2));
                // A time before the start falls after midnight, so its hour is raised by 24 too.
                if (time.compareTo(startTime) < 0) {
                    int timeHour = Integer.parseInt(time.substring(0, 2)) + 24;
                    time = String.format(Locale.getDefault(), "%d%s", timeHour, time.substring(2));
                }
            } catch (NumberFormatException e) {
                // Only an hour prefix that is not a number ends up here.
                return false;
            }
        }
        // Both bounds are inclusive, so a time equal to the start or the end counts as inside.
        if (time.compareTo(startTime) < 0 || time.compareTo(endTime) > 0) {
            return false;
        }
        return true;
    }

    public static boolean isNowBetween(String startTime, String endTime) {
        // This pattern has no zone, so the strings are read in the device's default timezone, not
        // at the fixed +0800 used by the one-argument overload.
        final long startTimeStamp = formatDateToTimestamp(startTime, "yyyy-MM-dd HH:mm:ss");
        final long endTimeStamp = formatDateToTimestamp(endTime, "yyyy-MM-dd HH:mm:ss");
        return isNowBetween(startTimeStamp, endTimeStamp);
    }

    public static boolean isSameDay(long dayStamp) {
        // Compares calendar dates in the default timezone, so two times 1 ms apart across local
        // midnight are different days.
        String oldday = formatDateToyMd(dayStamp);
        String newDay = formatDateToyMd(System.currentTimeMillis());
        return oldday.equals(newDay);
    }

    /**
     * Returns null both for empty input and for text that does not match the pattern.
     */
    @Nullable
    public static Date stringToDate(String time, String format) {
        if (StringUtils.isEmpty(time)) {
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        Date date;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            Logger.e(TAG, "stringToDate ParseException: " + e.getMessage());
            return null;
        }
        return date;
    }

    public static boolean isNowBetween(long startTime, long endTime) {
        // 0 is the failure value of formatDateToTimestamp, so a window with an unparsed bound
        // never matches.
        if (startTime == 0 || endTime == 0) {
            return false;
        }
        long current = System.currentTimeMillis();
        // Inclusive at both ends.
        return startTime <= current && current <= endTime;
    }

    public static boolean isSameDay(long startTime, long endTime) {
        String startday = formatDateToyMd(startTime);
        String endDay = formatDateToyMd(endTime);
        return startday.equals(endDay);
    }

    /**
     * Parses with the caller's pattern in the default timezone and returns 0 for empty input or a
     * parse failure.
     */
    public static long formatDateToTimestamp(String dateString, String format) {
        if (StringUtils.isEmpty(dateString)) {
            return 0;
        }
        Date date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        try {
            date = simpleDateFormat.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            Logger.e(TAG, "catch ParseException: " + e.getMessage());
        }
        return 0;
    }
}
