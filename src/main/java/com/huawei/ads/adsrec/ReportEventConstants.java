/*
 * Holds the event type names used for reporting; here there is only "imp".
 */
package com.huawei.ads.adsrec;

public interface ReportEventConstants {
    String[] EVENT_TYPES = {"imp"};
}
