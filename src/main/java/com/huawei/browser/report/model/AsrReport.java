/*
 * Carries the fields of a speech recognition report and writes them into an ordered string map for
 * the metrics reporter. Every value is set once in the constructor and read only by toMap. toMap
 * emits the keys in a fixed order: from, systemLang, asrLang, traceId, engineType.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class AsrReport {
    public static class AsrReportData implements MetricsData {

        private static final String FROM_KEY = "from";

        private static final String SYSTEM_LANG_KEY = "systemLang";

        private static final String ASR_LANG_KEY = "asrLang";

        private static final String TRACE_ID_KEY = "traceId";

        private static final String ENGINE_TYPE_KEY = "engineType";

        /*弹窗入口*/
        @Nullable
        private final String from;

        /*系统语言*/
        @Nullable
        private final String systemLang;

        /*语音识别子语言*/
        @Nullable
        private final String asrLang;

        @Nullable
        private final String traceId;

        /*引擎类型*/
        private String engineType;

        /**
         * All values come straight from the caller. from, systemLang, asrLang and traceId may be
         * null by their annotations, while engineType carries no annotation.
         */
        public AsrReportData(@Nullable final String from, @Nullable final String systemLang,
            @Nullable final String asrLang,
            @Nullable final String traceId, final String engineType) {
            this.from = from;
            this.systemLang = systemLang;
            this.asrLang = asrLang;
            this.traceId = traceId;
            this.engineType = engineType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // A LinkedHashMap keeps insertion order, so the key order of the report follows the
            // order of the calls below, and reordering them changes the emitted order.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, FROM_KEY, from);
            putNonNullToMap(map, SYSTEM_LANG_KEY, systemLang);
            putNonNullToMap(map, ASR_LANG_KEY, asrLang);
            putNonNullToMap(map, TRACE_ID_KEY, traceId);
            putNonNullToMap(map, ENGINE_TYPE_KEY, engineType);
            return map;
        }
    }
}
