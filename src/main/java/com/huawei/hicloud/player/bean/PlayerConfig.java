package com.huawei.hicloud.player.bean;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 播放配置
 *
 */
public class PlayerConfig {

    /**
     * Maps a caller-supplied id to a generated UUID so the same caller id always yields the same
     * config id. Nothing in this class removes entries.
     */
    private static final Map<String, String> ID_MAP = new HashMap<>();

    /**
     * 播放地址
     */
    @NonNull
    private String url;

    /**
     * 重复播放模式，{@link RepeatMode}
     */
    private int repeatMode;

    /**
     * 唯一标识
     */
    @NonNull
    private final String id;

    /**
     * 标签
     */
    @NonNull
    private final String tag;

    /**
     * 构造，可通过工厂方法 {@link #create(String, int, String, String)} 代替
     *
     * @param url        播放地址
     * @param repeatMode 重复播放模式
     * @param id         唯一标识
     * @param tag        标签，用于区分不同的实例
     */
    private PlayerConfig(@NonNull String url, @IntRange(from = 0, to = 1) int repeatMode, @NonNull String id, @NonNull String tag) {
        this.url = url;
        this.repeatMode = repeatMode;
        // This holds the mapped UUID from ID_MAP, not the id the caller passed to create.
        this.id = id;
        this.tag = tag;
    }

    /**
     * 创建实例
     *
     * @param url        播放地址
     * @param repeatMode 重复播放模式
     * @param id         唯一标识
     * @param tag        标签，用于区分不同的实例
     * @return 实例
     */
    @NonNull
    public static PlayerConfig create(@NonNull String url, @IntRange(from = 0, to = 1) int repeatMode, @NonNull String id, @NonNull String tag) {
        // The lock makes look-up and insert one step, so two threads creating with the same id get
        // the same UUID.
        synchronized (ID_MAP) {
            String mapId = ID_MAP.get(id);
            // A missing or empty stored value is replaced by a fresh random UUID.
            if (mapId == null || StringUtils.isEmpty(mapId)) {
                mapId = UUID.randomUUID().toString();
                ID_MAP.put(id, mapId);
            }

            // Url, repeatMode and tag are passed through without runtime checks. @IntRange is only
            // a lint hint.
            return new PlayerConfig(url, repeatMode, mapId, tag);
        }
    }

    /**
     * 播放唯一标识
     *
     * @return 唯一标识
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * 重复播放模式
     *
     * @return 模式，{@link RepeatMode}
     */
    public int getRepeatMode() {
        return repeatMode;
    }

    /**
     * 用于区分实例的标签
     *
     * @return 标签
     */
    @NonNull
    public String getTag() {
        return tag;
    }

    /**
     * 播放地址
     *
     * @return 播放地址
     */
    @NonNull
    public String getUrl() {
        return url;
    }

    /**
     * 设置重复播放模式
     */
    public void setRepeatMode(@IntRange(from = 0, to = 1) int repeatMode) {
        // Only 0 and 1 are meant here, but nothing enforces the range at runtime.
        this.repeatMode = repeatMode;
    }

    /**
     * 设置播放地址
     */
    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    /**
     * UN_REPEAT and REPEAT match Constants.RepeatMode NO_REPEAT and REPEAT.
     */
    public static class RepeatMode {

        /**
         * 不重复播放
         */
        public static final int UN_REPEAT = 0;

        /**
         * 重复播放模式
         */
        public static final int REPEAT = 1;
    }
}
