package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.HashMap;

/**
 * Receives the engine's operation statistics events, so the host reports them.
 */
@Api
public abstract class OperationStatisticsCallback {
    /**
     * How one event is to be reported.
     */
    public static class OperationStatisticsPolicy {
        public boolean reportUnderIncognito;
        public boolean reportImmediately;
        public boolean reportAnonymously;
    }

    public void onStatistics(int region, int platform, String eventGroup, String eventType, int version,
            HashMap<String, String> values, OperationStatisticsPolicy policy) {
    }

    public void onIntelligentStatistics(int region, int platform, String eventGroup, String eventType, int version,
            HashMap<String, String> values, OperationStatisticsPolicy policy) {
    }
}
