/*
 * Produces labels for date dividers. compareDates tells whether two dates fall on the same
 * calendar day, and formatRelativeDate turns a date into "today", "yesterday" or a localized date.
 * Both overwrite a caller-supplied Pair of Calendars on every call, so one pair can be reused
 * across many items. Because they are mutated, one pair should not be used by two threads at once.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期分割线工具
 *
 */
public class DateDividerUtil {

    private static final String logTag = "DateDividerUtil";

    /**
     * Dates count as the same day only when year and day-of-year match, read in each calendar's
     * own time zone. Otherwise the exact instants are compared.
     */
    private static int compareDays(Calendar c1, Calendar c2) {
        boolean isEqual = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
        if (isEqual) {
            return 0;
        }
        return (c1.before(c2) ? 1 : -1);
    }

    /**
     * 比较两个日期中的天数
     *
     * @param date1 用于比较的日期
     * @param date2 用于比较的日期
     * @param calendars 存放日历的Pair对象
     * @return 同一天为0，date1早于date2为1，否则为-1
     */
    public static int compareDates(Date date1, Date date2, @NonNull Pair<Calendar, Calendar> calendars) {
        Calendar calendar1 = calendars.first;
        Calendar calendar2 = calendars.second;
        // A missing calendar yields -1, the same value as date1 not being earlier.
        if (calendar1 == null || calendar2 == null) {
            return -1;
        }
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        return compareDays(calendar1, calendar2);
    }

    /**
     * @param context context
     * @param date date
     * @param calendars 存放日历的Pair对象
     * @return string 日期文案
     */
    @Nullable
    public static String formatRelativeDate(Context context, Date date, @NonNull Pair<Calendar, Calendar> calendars) {
        if (context == null) {
            return null;
        }
        Calendar today = calendars.first;
        Calendar calendar = calendars.second;
        if (today == null || calendar == null) {
            return null;
        }
        // Reset to now on every call, because the add(-1) below leaves this shared calendar one
        // day back.
        today.setTimeInMillis(System.currentTimeMillis());
        calendar.setTime(date);
        // Taken before today is moved back, so it compares with the current year: on January 1 a
        // date two days earlier shows with its year.
        boolean sameYear = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
        if (compareDays(today, calendar) == 0) {
            return context.getString(R.string.today);
        }
        // Calendar.add rolls over month and year boundaries, so yesterday is found correctly on
        // the first of a month.
        today.add(Calendar.DATE, -1);
        if (compareDays(today, calendar) == 0) {
            return context.getString(R.string.yesterday);
        }

        int flag = sameYear ? DateUtils.FORMAT_NO_YEAR : DateUtils.FORMAT_SHOW_DATE;
        String result = DateUtils.formatDateTime(context, date.getTime(), flag);
        // Trimmed and upper-cased in the default locale so divider labels look alike.
        return ((result != null) ? result.trim().toUpperCase(Locale.getDefault()) : result);
    }
}
