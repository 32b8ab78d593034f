/*
 * Holds the process-wide Context that the report code reads. It must be set before first use;
 * until then getApplicationContext throws ReportInitException.
 */
package com.huawei.hicloud.report.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hicloud.report.ReportInitException;

public class EventContextUtils {
    @Nullable
    private static Context sApplicationContext;

    public static Context getApplicationContext() {
        if (sApplicationContext == null) {
            throw new ReportInitException("EventReportManager must init first!");
        }
        return sApplicationContext;
    }

    public static void initApplicationContext(Context context) {
        // Identity comparison: passing the same object again is allowed, but a different one
        // throws. Passing null while a context is already set also throws.
        if (sApplicationContext != null && sApplicationContext != context) {
            throw new IllegalArgumentException("Attempting to set multiple global application contexts.");
        }
        sApplicationContext = context;
    }
}
