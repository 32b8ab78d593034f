/*
 * Turns one user response to a speech-related dialog into an ordered string map for reporting.
 * DialogReportMetrics stores the entry point, the pressed button, the dialog type, the trace ID
 * and the engine type at construction. toMap writes them in that order through putNonNullToMap,
 * and the LinkedHashMap preserves that order.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * 语音相关弹窗的上报埋点模型.
 */
public class DialogReportModels {

    /**
     * 语音相关弹窗上报
     */
    public static class DialogReportMetrics implements MetricsData {

        private static final String fromKey = "from"; // 入口
        @Nullable
        private final String from;

        private static final String resultKey = "result"; // 点击的什么按钮：cancel，open
        private final String result;

        private static final String dialogTypeKey = "dialogType"; // 弹窗类型：shortcut，raise
        private final String dialogType;

        private static final String traceIdKey = "traceId"; // 追踪ID
        @Nullable
        private final String traceId;

        private static final String engineTypeKey = "engineType"; // 引擎类型
        private String engineType;

        /**
         * Only from and traceId are marked nullable. result and dialogType are passed as plain
         * strings and are not checked against the button and dialog kinds named in the key
         * comments.
         */
        public DialogReportMetrics(@Nullable String from, String result, String dialogType, @Nullable String traceId,
            String engineType) {
            this.from = from;
            this.result = result;
            this.dialogType = dialogType;
            this.traceId = traceId;
            this.engineType = engineType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> valMap = new LinkedHashMap<>();
            putNonNullToMap(valMap, fromKey, from);
            putNonNullToMap(valMap, resultKey, result);
            putNonNullToMap(valMap, dialogTypeKey, dialogType);
            putNonNullToMap(valMap, traceIdKey, traceId);
            putNonNullToMap(valMap, engineTypeKey, engineType);
            return valMap;
        }
    }
}
