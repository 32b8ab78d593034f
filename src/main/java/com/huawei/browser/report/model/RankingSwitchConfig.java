package com.huawei.browser.report.model;

import androidx.annotation.NonNull;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * Payloads of the push switch guide: the state it reached (event 670) and the result of turning
 * on the app and system push switches (event 682).
 */
public class RankingSwitchConfig {
    /**
     * The push guide reached a state: 1 shown, 2 action clicked, 3 closed, 4 shown timed out
     * (the values the guide sends).
     */
    public static class PushGuideStateEvent implements MetricsData {
        private final int state;

        public PushGuideStateEvent(int state) {
            this.state = state;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, "state", String.valueOf(state));
            return map;
        }
    }

    /**
     * Result of the guide: the app push and system push results (1 on, 2 off).
     */
    public static class PushGuideResultEvent implements MetricsData {
        private final int appPushResult;

        private final int systemPushResult;

        public PushGuideResultEvent(int appPushResult, int systemPushResult) {
            this.appPushResult = appPushResult;
            this.systemPushResult = systemPushResult;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, "appPushResult", String.valueOf(appPushResult));
            putNonNullToMap(map, "systemPushResult", String.valueOf(systemPushResult));
            return map;
        }
    }
}
