/*
 * Keeps, per channel id, a short history of quality strings in one process-wide instance created
 * lazily with double-checked locking. addVideoQuality appends and trims each list to the newest
 * MAX_QUALITY_NUM entries, clearVideoQuality empties a channel's list, and getVideoQuality hands
 * back the list itself. The map is a plain HashMap, so its consistency relies on all three
 * accessors being synchronized on the instance.
 */
package com.huawei.feedskit.video;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频画质数据维护
 */
public class VideoQualityDataManager {
    private static final String TAG = "VideoQualityDataManager";

    /**
     * Keyed by channel id; each value is created on the first add for that channel and stays in
     * the map even after it is cleared.
     */
    private final Map<String, List<String>> videoQualityMap = new HashMap<>();

    private static final int MAX_QUALITY_NUM = 10;

    // 这里定义volatile 保证每次都可以从主存中获得数据，而不是从缓存中
    @Nullable
    private static volatile VideoQualityDataManager instance;

    public static VideoQualityDataManager getInstance() {
        if (instance == null) {
            synchronized (VideoQualityDataManager.class) {
                if (instance == null) {
                    instance = new VideoQualityDataManager();
                }
            }
        }

        return instance;
    }

    private VideoQualityDataManager() {
    }

    int getMaxQualityNum() {
        return MAX_QUALITY_NUM;
    }

    /**
     * Empty or null channel id or quality is logged and ignored, so no list is created for it.
     */
    synchronized void addVideoQuality(@Nullable String channelId, @Nullable String quality) {
        if (StringUtils.isEmpty(channelId) || StringUtils.isEmpty(quality)) {
            Logger.i(TAG, "addVideoQuality, data is empty.");
            return;
        }

        // java1.8 特性
        List<String> playQualityList = videoQualityMap.computeIfAbsent(channelId,
                key -> Collections.synchronizedList(new CopyOnWriteArrayList<>()));
        playQualityList.add(quality);

        // 只保留最新10条数据
        if (playQualityList.size() > MAX_QUALITY_NUM) {
            // Removes the oldest entries from the front: with 11 items, subList(0, 1) is cleared
            // and the newest 10 remain, with their order kept.
            playQualityList.subList(0, playQualityList.size() - MAX_QUALITY_NUM).clear();
        }

        Logger.i(TAG, "addVideoQuality, " + channelId + " add " + quality +
                ", size after add: " + playQualityList.size());
    }

    public synchronized void clearVideoQuality(@Nullable String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            Logger.i(TAG, "clearVideoQuality, channelId is empty.");
            return;
        }

        Logger.i(TAG, "clearVideoQuality, " + channelId);

        // java1.8 特性
        Optional.ofNullable(videoQualityMap.get(channelId)).ifPresent(List::clear);
    }

    @Nullable
    synchronized List<String> getVideoQuality(@Nullable String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            Logger.i(TAG, "getVideoQuality, channelId is empty.");
            return null;
        }
        // Returns the stored list, not a copy, so later adds and clears show through to the
        // caller; null for an empty id or an unseen channel.
        return videoQualityMap.get(channelId);
    }
}
