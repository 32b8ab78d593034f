/*
 * Builds ordered maps that describe the outcome of a search-chain request. RequestBaseMetrics
 * writes the request ID and the request type. Each subclass calls super.toMap first and then
 * appends its own entries, so every map starts with requestId and type. ReasonResultMetrics adds a
 * reason and a result, LengthMetrics adds a length, and ReasonMetrics adds a reason.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * 用于搜索链路上报请求的结果.
 */
public class RequestResultReports {
    public static class ReasonResultMetrics extends RequestBaseMetrics {
        private static final String resultKey = "result"; // 结果
        private static final String reasonKey = "reason"; // 原因
        @Nullable
        private final String reason;

        private final String result;

        /**
         * The constructor takes result before reason, but toMap writes reason first and result
         * second.
         */
        public ReasonResultMetrics(String requestId, @Nullable String type, String result, @Nullable String reason) {
            super(requestId, type);
            this.reason = reason;
            this.result = result;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Extending the parent's map keeps requestId and type at the front; the map returned
            // by super is the one that is filled further and returned.
            LinkedHashMap<String, String> result = super.toMap();
            putNonNullToMap(result, reasonKey, reason);
            // The local map is also named result, so this.result is needed to reach the field
            // rather than the map.
            putNonNullToMap(result, resultKey, this.result);
            return result;
        }
    }

    public static class LengthMetrics extends RequestBaseMetrics {
        private static final String lengthKey = "length"; // 长度
        /**
         * The length is held as a string, so callers convert any numeric length before
         * constructing the model.
         */
        private final String length;

        public LengthMetrics(String requestId, @Nullable String type, String length) {
            super(requestId, type);
            this.length = length;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> result = super.toMap();
            putNonNullToMap(result, lengthKey, length);
            return result;
        }
    }

    public static class ReasonMetrics extends RequestBaseMetrics {
        private static final String reasonKey = "reason"; // 原因
        /**
         * Here reason is not marked nullable, unlike the optional reason in ReasonResultMetrics.
         */
        private final String reason;

        public ReasonMetrics(String requestId, String type, String reason) {
            super(requestId, type);
            this.reason = reason;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> result = super.toMap();
            putNonNullToMap(result, reasonKey, reason);
            return result;
        }
    }

    /**
     * Base class for the three request models above; its constructor is the only place where
     * requestId and type are set.
     */
    public static class RequestBaseMetrics implements MetricsData {
        private static final String requestIdKey = "requestId"; // 请求ID
        private final String requestId;

        private static final String typeKey = "type"; // 请求类型
        @Nullable
        private final String type;

        public RequestBaseMetrics(String requestId, @Nullable String type) {
            this.requestId = requestId;
            this.type = type;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> result = new LinkedHashMap<>();
            putNonNullToMap(result, requestIdKey, requestId);
            putNonNullToMap(result, typeKey, type);
            return result;
        }
    }
}
