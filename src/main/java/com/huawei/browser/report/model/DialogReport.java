/*
 * Models a dialog report as a value object whose toMap emits from, type, dialogType, traceId and
 * engineType in that order. Four constructors set different subsets of these fields. A field that
 * a constructor does not set stays null and reaches putNonNullToMap as null. No setters exist, so
 * the chosen constructor fixes which keys can carry a value.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class DialogReport {
    public static class DialogReportData implements MetricsData {

        /*弹框触发页面*/
        private static final String FROM_KEY = "from";

        /*用户点击行为*/
        private static final String TYPE_KEY = "type";

        /*弹窗选项卡*/
        private static final String DIALOG_TYPE_KEY = "dialogType";

        private static final String TRACE_ID_KEY = "traceId";

        private static final String ENGINE_TYPE_KEY = "engineType";

        /*弹窗入口*/
        @Nullable
        private final String from;

        /*用户点击行为*/
        @Nullable
        private String type;

        /*弹窗选项卡*/
        @Nullable
        private String dialogType;

        @Nullable
        private String traceId;

        /*引擎类型*/
        @Nullable
        private String engineType;

        /**
         * Sets every field except type, which stays null.
         */
        public DialogReportData(
            @Nullable final String from,
            final String dialogType,
            @Nullable final String traceId,
            final String engineType
        ) {
            this.from = from;
            this.dialogType = dialogType;
            this.traceId = traceId;
            this.engineType = engineType;
        }

        /**
         * This is the only constructor that sets type, and all five fields come from the caller.
         */
        public DialogReportData(
            @Nullable final String from,
            @Nullable final String type,
            @Nullable final String dialogType,
            @Nullable final String traceId,
            @Nullable final String engineType

        ) {
            this.from = from;
            this.type = type;
            this.dialogType = dialogType;
            this.traceId = traceId;
            this.engineType = engineType;
        }

        /**
         * Leaves type and dialogType null.
         */
        public DialogReportData(
            @Nullable final String from,
            @Nullable final String traceId,
            final String engineType) {
            this.from = from;
            this.traceId = traceId;
            this.engineType = engineType;
        }

        /**
         * Sets only from, so the other four fields stay null.
         */
        public DialogReportData(final String from) {
            this.from = from;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // The order of the calls below becomes the key order of the returned LinkedHashMap.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, FROM_KEY, from);
            putNonNullToMap(map, TYPE_KEY, type);
            putNonNullToMap(map, DIALOG_TYPE_KEY, dialogType);
            putNonNullToMap(map, TRACE_ID_KEY, traceId);
            putNonNullToMap(map, ENGINE_TYPE_KEY, engineType);
            return map;
        }
    }
}
