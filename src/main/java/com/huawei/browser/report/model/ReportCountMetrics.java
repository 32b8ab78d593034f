package com.huawei.browser.report.model;

import androidx.annotation.NonNull;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * Payloads of the download manager page that report a number of items.
 */
public class ReportCountMetrics {
    private static final String COUNT_KEY = "count";

    /**
     * The page was shown with this many unfinished downloads.
     */
    public static class ExposeData implements MetricsData {
        private final int count;

        public ExposeData(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, COUNT_KEY, String.valueOf(count));
            return paramsMap;
        }
    }

    /**
     * The recommendations were closed while this many were shown.
     */
    public static class CloseData implements MetricsData {
        private final int count;

        public CloseData(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, COUNT_KEY, String.valueOf(count));
            return paramsMap;
        }
    }
}
