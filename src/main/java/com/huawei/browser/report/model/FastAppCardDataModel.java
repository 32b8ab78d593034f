/*
 * Builds fast-app card report data: FastAppInfo describes one app by name, url and grid position
 * under the Gson names name, url and pos, while FastAppCardMetrics maps an event type, a page
 * scene and an already formed app-list string into the report map.
 */
package com.huawei.browser.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * 快应用卡片上报指标及数据构造
 *
 */
public class FastAppCardDataModel {
    private static final String TYPE_KEY = "type";
    private static final String SCENE_KEY = "scene";
    private static final String FAST_APP_INFO_LIST_KEY = "fastAppInfoList";

    /**
     * 键值类型
     *
     */
    public interface Type {
        /**
         * Values for the type argument of FastAppCardMetrics: EXPOSE for a shown card, CLICK for a
         * tapped one.
         */
        String EXPOSE = "1";
        String CLICK = "2";
    }

    /**
     * 卡片上报指标及数据构造
     *
     */
    public static class FastAppCardMetrics implements MetricsData {
        @NonNull
        private final String type;
        @NonNull
        private final String scene;
        /**
         * The only field that may be null; toMap passes it through putNonNullToMap like the
         * others.
         */
        @Nullable
        private final String fastAppInfoList;
        /**
         * 上报指标构造
         *
         * @param type Click or Show
         * @param scene Page Position
         * @param fastAppInfoList Fast App List
         */
        public FastAppCardMetrics(@NonNull String type, @NonNull String scene,
            @Nullable String fastAppInfoList) {
            this.type = type;
            this.scene = scene;
            this.fastAppInfoList = fastAppInfoList;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Keys come out in the order type, scene, fastAppInfoList.
            LinkedHashMap<String, String> extendMap = new LinkedHashMap<>();
            putNonNullToMap(extendMap, TYPE_KEY, type);
            putNonNullToMap(extendMap, SCENE_KEY, scene);
            putNonNullToMap(extendMap, FAST_APP_INFO_LIST_KEY, fastAppInfoList);
            return extendMap;
        }
    }

    /**
     * 快应用App信息构造
     *
     */
    public static class FastAppInfo {

        /**
         * Joins row and column in the four-argument constructor.
         */
        private static final String SEPARATOR = ",";
        @SerializedName("name")
        @NonNull
        private String name;
        @SerializedName("url")
        @NonNull
        private String url;
        @SerializedName("pos")
        @NonNull
        private String pos;

        public FastAppInfo(@NonNull String name, @NonNull String url, @NonNull String pos) {
            this.name = name;
            this.url = url;
            this.pos = pos;
        }

        /**
         * Builds pos from a grid cell: row 2, column 5 gives "2,5"; the three-argument constructor
         * stores pos exactly as given instead.
         */
        public FastAppInfo(@NonNull String name, @NonNull String url, int row, int column) {
            this.name = name;
            this.url = url;
            this.pos = row + SEPARATOR + column;
        }

        @NonNull
        public String getName() {
            return name;
        }

        @NonNull
        public String getPos() {
            return pos;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        /**
         * The setters let a caller change any field after construction; none of them recomputes
         * pos from a row and column.
         */
        public void setName(@NonNull String name) {
            this.name = name;
        }

        public void setPos(@NonNull String pos) {
            this.pos = pos;
        }

        public void setUrl(@NonNull String url) {
            this.url = url;
        }
    }
}
