/*
 * Turns a creation time in epoch milliseconds into a localized relative-time label.
 * formatDisplayTime uses the raw elapsed milliseconds for anything under a day. Past that it uses
 * the calendar-day count from differDay, which first cuts both instants to local midnight through
 * transDate.
 */
package com.huawei.feedskit.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.common.base.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {
    private static final String TAG = "FormatUtils";

    /**
     * Cuts an instant to midnight of its day in the default time zone by formatting it as
     * year-month-day and parsing that text back. On a parse failure the uncut date is returned. A
     * new formatter is made per call because SimpleDateFormat is not thread-safe.
     */
    @VisibleForTesting
    public static Date transDate(long utc) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date(utc);
        try {
            date = simpleDateFormat.parse(simpleDateFormat.format(date));
        } catch (ParseException e) {
            Logger.e(TAG, "transDate exception!");
        }
        return date;
    }

    /**
     * Counts calendar days, not 24-hour spans, so 23:50 yesterday and 00:10 today differ by 1. A
     * future time gives a negative count.
     */
    public static long differDay(long formatCreateTime) {
        long timeDifference;
        Date formatCreateTimeDate = transDate(formatCreateTime);
        Date systemConfigDate = transDate(System.currentTimeMillis());
        // 1000 * 60 * 60 * 24 = 86,400,000 ms per day. The int product fits, and the quotient is
        // rounded because a day may be an hour shorter or longer where daylight saving applies.
        timeDifference = Math.round((double) (systemConfigDate.getTime() - formatCreateTimeDate.getTime()) / (1000 * 60 * 60 * 24));
        return timeDifference;
    }

    @NonNull
    public static String formatDisplayTime(Context context, long createTime) {
        // Zero or negative times count as unset and give an empty label.
        if (createTime <= 0) {
            return "";
        }

        long length = System.currentTimeMillis() - createTime;
        long timeDifference = differDay(createTime);

        // 一分钟内
        if (length < 60 * 1000) {
            return ResUtils.getString(context, R.string.comments_card_timestamp_now);
        }

        // 一小时内
        if (length < 60 * 60 * 1000) {
            // Whole minutes, rounded down, so 119 seconds gives 1.
            long minute = length / (60 * 1000);
            String timeInput = String.format(Locale.getDefault(), "%d", minute);
            return ResUtils.getQuantityString(context, R.plurals.feedskit_minute_ago, (int) minute, timeInput);
        }

        // 一天内
        if (length < 24 * 60 * 60 * 1000) {
            long hour = length / (60 * 60 * 1000);
            String timeInput = String.format(Locale.getDefault(), "%d", hour);

            return ResUtils.getQuantityString(context, R.plurals.feedskit_hour_ago, (int) hour, timeInput);
        }

        // 昨天
        if (timeDifference == 1) {
            // Only reached once at least 24 hours have passed, so the day count decides from here
            // on. For example, 71 hours back across three midnights gives 3 and the plural days
            // label below.
            return ResUtils.getString(context, R.string.comments_card_timestamp_yesterday);
        }

        // 前天
        if (timeDifference == 2) {
            return ResUtils.getString(context, R.string.feedskit_day_before_yesterday_format, "");
        }

        // 3-6 天
        if (timeDifference >= 3 && timeDifference <= 6) {
            String timeInput = String.format(Locale.getDefault(), "%d", timeDifference);
            return ResUtils.getQuantityString(context, R.plurals.feedskit_card_day_ago, (int) timeDifference, timeInput);
        }

        // 7-31天
        if (timeDifference >= 7 && timeDifference <= 31) {
            // Weeks are rounded down, so 7 to 13 days give 1 and 28 to 31 days give 4.
            long week = timeDifference / 7;
            String timeInput = String.format(Locale.getDefault(), "%d", week);
            return ResUtils.getQuantityString(context, R.plurals.feedskit_card_week_ago, (int) week, timeInput);
        }

        // 一个月以上
        if (timeDifference >= 32 && timeDifference <= 365) {
            // A month is counted as 31 days, so 40 days gives 1 and 365 gives 11.
            long month = timeDifference / 31;
            String timeInput = String.format(Locale.getDefault(), "%d", month);
            return ResUtils.getQuantityString(context, R.plurals.feedskit_card_month_ago, (int) month, timeInput);
        }

        // Anything past 365 days lands here; 400 days gives 1 and 730 gives 2.
        long year = timeDifference / 365;
        String timeInput = String.format(Locale.getDefault(), "%d", year);
        return ResUtils.getQuantityString(context, R.plurals.feedskit_card_year_ago, (int) year, timeInput);
    }
}
