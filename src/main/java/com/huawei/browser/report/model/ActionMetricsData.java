package com.huawei.browser.report.model;

import androidx.annotation.NonNull;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * Payloads that report how long an action took.
 */
public class ActionMetricsData {
    /**
     * The time an action took, in milliseconds, reported under "time" like
     * {@link MetricsDataModel.ElapsedTimeData}.
     */
    public static class TimeCostData implements MetricsData {
        private final long cost;

        public TimeCostData(long cost) {
            this.cost = cost;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "time", String.valueOf(cost));
            return paramsMap;
        }
    }
}
