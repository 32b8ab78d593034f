/*
 * Produces wrapping counters under a class-wide lock. Event sequence ids cycle from 0 to 999999,
 * and request ids join the app id, a yyyyMMddHHmmss timestamp and a four-digit counter cycling
 * from 0000 to 9999.
 */
package com.huawei.hicloud.report.http;

import com.huawei.hicloud.base.utils.DateUtils;

import java.util.Locale;

// Logging Service
public class EventSerialGenerator {
    // The value of the eventSerialid field is from 0 to 999999
    private static final int MAX_EVENT_SEQ_ID = 999999;
    // reqID
    private static final int MAX_VALUE = 9999;
    private static volatile int sSeqId = 0;
    private static volatile int sCount = 0;

    public static synchronized String getEventSeqId() {
        // The reset is checked before the value is read, so after "999999" the counter is 1000000
        // and the next call returns "0".
        if (sSeqId > MAX_EVENT_SEQ_ID) {
            sSeqId = 0;
        }
        return String.valueOf(sSeqId++);
    }

    public static synchronized String getReqId(String appId) {
        // With appId "app" and sCount 7 this gives "app", 14 timestamp digits, then "0007". Two
        // calls in the same second differ only by the counter.
        String reqId = appId
                + DateUtils.formatDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss")
                + String.format(Locale.US, "%04d", sCount);
        sCount++;
        if (sCount > MAX_VALUE) {
            sCount = 0;
        }
        return reqId;
    }
}
