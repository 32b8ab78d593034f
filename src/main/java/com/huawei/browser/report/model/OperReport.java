/*
 * Packs one operation event (host, package name, operation type and scene) into an ordered metrics
 * map. OperReportData takes all four values once in its constructor and keeps them final. toMap
 * emits them in that fixed order through putNonNullToMap.
 */
package com.huawei.browser.report.model;

import androidx.annotation.NonNull;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class OperReport {
    private static final String HOST_KEY = "host";
    private static final String PKG_NAME_KEY = "pkgName";
    private static final String OPER_TYPE_KEY = "operType";
    private static final String SCENE_KEY = "scene";

    public static class OperReportData implements MetricsData {
        @NonNull private final String host;

        @NonNull private final String pkgName;

        @NonNull private final Integer operType;

        @NonNull private final Integer scene;

        public OperReportData(
                @NonNull String host,
                @NonNull String pkgName,
                @NonNull Integer operType,
                @NonNull Integer scene) {
            this.host = host;
            this.pkgName = pkgName;
            this.operType = operType;
            this.scene = scene;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // The LinkedHashMap keeps host, pkgName, operType, scene in the order of these calls.
            // The Integer values are passed to putNonNullToMap as objects.
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            putNonNullToMap(data, HOST_KEY, host);
            putNonNullToMap(data, PKG_NAME_KEY, pkgName);
            putNonNullToMap(data, OPER_TYPE_KEY, operType);
            putNonNullToMap(data, SCENE_KEY, scene);
            return data;
        }
    }
}
