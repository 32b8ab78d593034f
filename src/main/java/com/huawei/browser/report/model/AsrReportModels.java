/*
 * Packs the fields of a speech-recognition error event into an ordered string map for metrics
 * reporting. AsrErrorMetrics takes all eight values in its constructor and keeps them unchanged.
 * toMap then writes them under fixed keys through the MetricsData helper putNonNullToMap. Because
 * the map is a LinkedHashMap, the entries keep the order of the calls, from the entry point first
 * to the engine type last.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * 语音识别相关的上报埋点模型.
 */
public class AsrReportModels {
    /**
     * 语音相关错误的上报-ASR
     */
    public static class AsrErrorMetrics implements MetricsData {
        /**
         * Each key constant is the name the value is reported under, so changing one of these
         * strings changes the reported field name, not just the code.
         */
        private static final String fromKey = "from"; // 入口
        @Nullable
        private final String from;

        private static final String systemLangKey = "systemLang"; // 系统语言
        @Nullable
        private final String systemLang;

        private static final String asrLangKey = "asrLang"; // 语音识别语言
        @Nullable
        private final String asrLang;

        private static final String errCodeKey = "errCode"; // 错误码
        @Nullable
        private final String errCode;

        private static final String brErrCodeKey = "brErrCode"; // browser内部错误码
        private final String brErrCode;

        private static final String traceIdKey = "traceId"; // 追踪ID
        @Nullable
        private final String traceId;

        private static final String errCodeTypeKey = "errCodeType"; // 错误码类型
        @Nullable
        private final String errCodeType;

        private static final String engineTypeKey = "engineType"; // 引擎类型
        private String engineType;

        /**
         * Values are stored as given, with no checks. from, systemLang, asrLang, errCode, traceId
         * and errCodeType are marked nullable, while brErrCode and engineType are not.
         */
        public AsrErrorMetrics(@Nullable String from, @Nullable String systemLang,
            @Nullable String asrLang, @Nullable String errCode,
            String brErrCode, @Nullable String traceId,
            @Nullable String errCodeType, String engineType) {
            this.from = from;
            this.systemLang = systemLang;
            this.asrLang = asrLang;
            this.errCode = errCode;
            this.brErrCode = brErrCode;
            this.traceId = traceId;
            this.errCodeType = errCodeType;
            this.engineType = engineType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // A LinkedHashMap keeps the eight keys in the order they are written below, from from
            // to engineType.
            LinkedHashMap<String, String> valMap = new LinkedHashMap<>();
            putNonNullToMap(valMap, fromKey, from);
            putNonNullToMap(valMap, systemLangKey, systemLang);
            putNonNullToMap(valMap, asrLangKey, asrLang);
            putNonNullToMap(valMap, errCodeKey, errCode);
            putNonNullToMap(valMap, brErrCodeKey, brErrCode);
            putNonNullToMap(valMap, traceIdKey, traceId);
            putNonNullToMap(valMap, errCodeTypeKey, errCodeType);
            putNonNullToMap(valMap, engineTypeKey, engineType);
            return valMap;
        }
    }
}
