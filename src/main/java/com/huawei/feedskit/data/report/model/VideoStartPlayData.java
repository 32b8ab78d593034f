package com.huawei.feedskit.data.report.model;

import com.huawei.feedskit.report.model.MetricsData;

import java.util.LinkedHashMap;

/**
 * This class is used for the AutoPlayData report
 *
 */
public class VideoStartPlayData implements MetricsData {
    /**
     * Constant values "1" and "2" repeat across type, scene and play-mode constants, so a value
     * means something only together with its key.
     */
    private static final String KEY_SCENE = "scene";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TIME = "time";
    private static final String KEY_AUTO_PLAY_SELECT = "autoPlaySelect";
    /**
     * Video auto play
     */
    public static final String TYPE_PLAY = "1";
    /**
     * Video not auto play
     */
    public static final String TYPE_NO_PLAY = "2";
    /**
     * Video auto play scene: video in ad carousel card
     */
    public static final String CAROUSEL_VIDEO_AD = "1";
    /**
     * Video auto play scene: video in normal carousel card
     */
    public static final String CAROUSEL_VIDEO_NORMAL = "2";
    /**
     * User select wifi mode auto play
     */
    public static final String WIFI_MODE = "1";
    /**
     * User select mobile data always mode auto play
     */
    public static final String WIFI_AND_MOBILE_DATA_MODE = "2";

    private final String scene;

    private final String type;

    private final long time;

    private final String autoPlaySelect;

    /**
     * The arguments are not checked. Null values are passed to toMap unchanged.
     */
    public VideoStartPlayData(String scene, String type, long time, String autoPlaySelect) {
        this.scene = scene;
        this.type = type;
        this.time = time;
        this.autoPlaySelect = autoPlaySelect;
    }

    /**
     * Keys come out in the order scene, type, time, autoPlaySelect.
     */
    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putNonNullToMap(map, KEY_SCENE, scene);
        putNonNullToMap(map, KEY_TYPE, type);
        // time is written only when type equals TYPE_PLAY. For any other type, including null, the
        // key is left out.
        if (TYPE_PLAY.equals(type)) {
            putNonNullToMap(map, KEY_TIME, String.valueOf(time));
        }
        putNonNullToMap(map, KEY_AUTO_PLAY_SELECT, autoPlaySelect);
        return map;
    }
}
