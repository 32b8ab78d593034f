/*
 * Supplies the calendar write permission as a list and a fixed calendar id, without querying any
 * calendar.
 */
package com.huawei.feedskit.utils;

import android.Manifest;
import android.content.Context;

import com.huawei.hicloud.log.Logger;

/**
 * Util of CalendarUtils.
 */
public class CalendarUtils {
    private static final int DEFAULT_CALENDAR_ID = 1;
    private static final String[] CALENDAR_PERMISSION_LIST = {Manifest.permission.WRITE_CALENDAR};
    private static final String TAG = "CalendarUtils";

    /**
     * getCalendarPermissionList.
     *
     * @return String[]
     */
    public static String[] getCalendarPermissionList() {
        // Returns a copy so that callers cannot alter the shared array.
        return CALENDAR_PERMISSION_LIST.clone();
    }

    /**
     * getFirstCalendarId.
     *
     * @param context context
     * @return long
     */
    public static long getFirstCalendarId(Context context) {
        // Calendars on the device are not looked up: any non-null context gives the fixed id 1,
        // and a null context gives -1.
        if (context == null) {
            Logger.i(TAG, "context is null");
            return -1;
        } else {
            return DEFAULT_CALENDAR_ID;
        }
    }
}
