/*
 * Hands out two fixed string identifiers, a primary and a secondary one, through static getters;
 * nothing changes them at run time.
 */
package com.huawei.browser.utils;

public class PhoneServiceFeedbackUtil {
    private static final String TAG = "PhoneServiceFeedbackUtil";
    private static final String PRIMARY_ID = "1019";
    private static final String SECONDARY_ID = "8001";

    public static String getPrimaryId() {
        return PRIMARY_ID;
    }

    public static String getSecondaryId() {
        return SECONDARY_ID;
    }
}
