/*
 * Holds the metrics payloads for baidu box reporting: each nested event keeps one value fixed at
 * construction and turns it into a single-entry ordered map through toMap. The outer class only
 * groups them and cannot be instantiated.
 */
package com.huawei.browser.baidubox;

import androidx.annotation.NonNull;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * Report data of the baidu box events.
 */
final class ReportEvents {
    private ReportEvents() {
    }

    /**
     * Result of a baidu box launch.
     */
    static final class ResultEvent implements MetricsData {
        private final int result;

        ResultEvent(int result) {
            this.result = result;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            // A new map is built on every call, so each caller gets its own copy.
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The int is stored as its decimal text, e.g. result 0 gives {result=0}.
            paramsMap.put("result", String.valueOf(result));
            return paramsMap;
        }
    }

    /**
     * State of the baidu box switch.
     */
    static final class OpenStateEvent implements MetricsData {
        private final int state;

        OpenStateEvent(int state) {
            this.state = state;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The key is "status", not the field name, e.g. state 1 gives {status=1}.
            paramsMap.put("status", String.valueOf(state));
            return paramsMap;
        }
    }

    /**
     * Deeplink a baidu box launch opened.
     */
    static final class LinkEvent implements MetricsData {
        @NonNull
        private final String url;

        LinkEvent(@NonNull String url) {
            this.url = url;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The url goes through putNonNullToMap rather than a direct put.
            putNonNullToMap(paramsMap, "url", url);
            return paramsMap;
        }
    }
}
