/*
 * Defines the field names and numeric codes for an ad app info report, and a MetricsData item that
 * turns a scene, a content uuid and a click source into an ordered string map.
 */
package com.huawei.feedskit.data.report.model;

import com.huawei.feedskit.report.model.MetricsData;

import java.util.LinkedHashMap;

/**
 * report ad_app_info_show_from_feeds
 *
 */
public class AdAppInfoShowFromFeedsDataModel {
    public static final int SCENE_PERMISSION = 1;
    public static final int SCENE_PRIVACY = 2;
    public static final int SCENE_DETAIL = 3;

    public static final String KEY_SCENE = "scene";
    public static final String AD_APP_CLICK_FROM = "location";
    public static final String AD_APP_CONTENT_UUID = "uuid";
    public static final int CLICK_FROM_LIST = 1;
    public static final int CLICK_FROM_DETAIL = 2;

    public static class AdAppInfoShowData implements MetricsData {
        private final int keyScene;
        private final String uuid;
        private final int clickSourceType;

        public AdAppInfoShowData(int keyScene, String uuid, int clickSourceType) {
            this.keyScene = keyScene;
            this.uuid = uuid;
            this.clickSourceType = clickSourceType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // LinkedHashMap keeps insertion order, so the fields come out as scene, uuid,
            // location. For example, keyScene 3, uuid "u1" and clickSourceType 2 give {scene=3,
            // uuid=u1, location=2}. The ints are not checked against the constants above.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, KEY_SCENE, String.valueOf(keyScene));
            putNonNullToMap(map, AD_APP_CONTENT_UUID, uuid);
            putNonNullToMap(map, AD_APP_CLICK_FROM, String.valueOf(clickSourceType));
            return map;
        }
    }
}
