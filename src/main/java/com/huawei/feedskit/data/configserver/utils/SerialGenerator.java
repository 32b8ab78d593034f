/*
 * Builds serials as uuid, time to the second and a four-digit counter, e.g. "ab" plus time plus
 * "0007".
 */
package com.huawei.feedskit.data.configserver.utils;

import com.huawei.hicloud.base.utils.DateUtils;

import java.util.Locale;

public class SerialGenerator {
    private static final int MAX_VALUE = 9999;
    private static volatile int count = 0;

    public static synchronized String getSerial(final String uuid) {
        String serial = uuid + DateUtils.formatDateTime(
            System.currentTimeMillis(), "yyyyMMddHHmmss")
            + String.format(Locale.US, "%04d", count);
        // After 9999 the counter returns to 0.
        if (++count > MAX_VALUE) {
            count = 0;
        }
        return serial;
    }
}
