/*
 * Carries the fields of a speech recognition report and writes them into an ordered string map for
 * the metrics reporter. Every value arrives through the single constructor already as a string, so
 * the caller formats the duration and the recognized-result flag. toMap emits from, reason,
 * dialogType, voiceDuration, hasRecognizedResults, traceId and engineType in that order.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class VoiceRecognitionReport {
    /*
     *语音识别需要上报的类
     * */
    public static class VoiceRecognitionData implements MetricsData {

        /*入口*/
        private static final String FROM_KEY = "from";

        private static final String REASON_KEY = "reason";

        private static final String DIALOG_TYPE_KEY = "dialogType";

        /*录音时长*/
        private static final String VOICE_DURATION_KEY = "voiceDuration";

        /*是否获取到语音结果*/
        private static final String HAS_RECOGNIZED_RESULTS_KEY = "hasRecognizedResults";

        private static final String TRACE_ID_KEY = "traceId";

        private static final String ENGINE_TYPE_KEY = "engineType";

        /*入口*/
        @Nullable
        private final String from;

        private final String reason;

        private final String dialogType;

        /*录音时长*/
        private final String voiceDuration;

        /*是否获取到语音结果*/
        private final String hasRecognizedResults;

        @Nullable
        private final String traceId;

        /*引擎类型*/
        private String engineType;

        /**
         * The parameters duration and hasRecognizedResult fill the fields voiceDuration and
         * hasRecognizedResults. Only from and traceId are annotated as nullable.
         */
        public VoiceRecognitionData(
            @Nullable final String from,
            final String reason,
            final String dialogType,
            final String duration,
            final String hasRecognizedResult,
            @Nullable final String traceId,
            final String engineType
        ) {
            this.from = from;
            this.reason = reason;
            this.dialogType = dialogType;
            this.voiceDuration = duration;
            this.hasRecognizedResults = hasRecognizedResult;
            this.traceId = traceId;
            this.engineType = engineType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // The key order follows these calls because the map is a LinkedHashMap, so adding a
            // new key at the end keeps the existing order.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, FROM_KEY, from);
            putNonNullToMap(map, REASON_KEY, reason);
            putNonNullToMap(map, DIALOG_TYPE_KEY, dialogType);
            putNonNullToMap(map, VOICE_DURATION_KEY, voiceDuration);
            putNonNullToMap(map, HAS_RECOGNIZED_RESULTS_KEY, hasRecognizedResults);
            putNonNullToMap(map, TRACE_ID_KEY, traceId);
            putNonNullToMap(map, ENGINE_TYPE_KEY, engineType);
            return map;
        }
    }
}
