/*
 * Holds process-wide video channel state in a lazily created singleton: the current
 * ChannelStateInfo, a push-entry flag with the update time of the last push counted, and an LRU
 * cache of info-flow lists keyed by query condition. Channel state starts as a default object and
 * is replaced as a whole by updateChannelStateInfo or resetChannelStateInfo. updateFromPushFlag
 * reads the current state and raises the push flag only for a push-diversion scene newer than any
 * counted before. clearEnterFromPushFlag lowers the flag but keeps the timestamp.
 */
package com.huawei.feedskit.video.state;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.plugins.model.ChannelStateChangedExtInfo;
import com.huawei.feedskit.plugins.model.ChannelStateInfo;
import com.huawei.feedskit.plugins.model.InfoFlowQueryCondition;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * Channel state manager for the video channel
 */
public class VideoChannelStateManager {
    private static final String TAG = "VideoChannelStateManager";

    /**
     * LruCache counts each entry as one unit by default, so this caps the cache at ten query
     * conditions.
     */
    private static final int CACHE_SIZE = 10;

    public static final String VIDEO_CHANNEL_MODE = "VIDEO";

    /**
     * Update time of the last push entry counted, starting at 0; it stops an older or repeated
     * push state from raising the flag again.
     */
    private volatile long lastPushTimeStamp;

    private volatile boolean isEnterFromPush;

    private VideoChannelStateManager() {
    }

    /**
     * The holder class is initialized on the first call, so the instance is created lazily and
     * once, with JVM class initialization making this thread-safe.
     */
    public static VideoChannelStateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * info-flow cache
     */
    private final LruCache<InfoFlowQueryCondition, List<InfoFlowBean>> infoFlowCache = new LruCache<>(CACHE_SIZE);

    /**
     * Reassigned as a whole by updateChannelStateInfo; volatile so other threads see the new
     * reference.
     */
    private volatile ChannelStateInfo channelStateInfo =
            new ChannelStateInfo("default", VIDEO_CHANNEL_MODE, "", "", null);

    public void clearEnterFromPushFlag() {
        isEnterFromPush = false;
    }

    public void clearInfoFlowDocCache() {
        Logger.i(TAG, "clear info flow cache.");
        infoFlowCache.evictAll();
    }

    @NonNull
    public ChannelStateInfo getChannelStateInfo() {
        return channelStateInfo;
    }

    @Nullable
    public List<InfoFlowBean> getInfoFlowDocFromCache(@NonNull InfoFlowQueryCondition feedQueryCondition) {
        Logger.i(TAG, "get info flow from cache.");
        return infoFlowCache.get(feedQueryCondition);
    }

    @Nullable
    public String getVideoTabUrl() {
        // A missing state or missing ext info both give an empty string rather than null.
        if (channelStateInfo == null) {
            Logger.i(TAG, "channelStateInfo is null");

            return "";
        }
        ChannelStateChangedExtInfo extInfo = channelStateInfo.getExtInfo();
        if (extInfo == null) {
            Logger.i(TAG, "exInfo is null");

            return "";
        }
        return extInfo.getUrl();
    }

    public boolean isEnterFromPush() {
        return isEnterFromPush;
    }

    public void putInfoFlowDocToCache(@NonNull InfoFlowQueryCondition feedQueryCondition,
                                      @NonNull List<InfoFlowBean> cardInfoFlowDocs) {
        Logger.i(TAG, "put info flow to cache. size: " + cardInfoFlowDocs.size());
        // A put with an equal key replaces the earlier list and marks that entry as most recently
        // used.
        infoFlowCache.put(feedQueryCondition, cardInfoFlowDocs);
    }

    public void resetChannelStateInfo() {
        Logger.i(TAG, "reset channel state info.");
        // Restores the same default state the field starts with, going through
        // updateChannelStateInfo so the change is logged; the push flag and timestamp are left as
        // they are.
        updateChannelStateInfo(new ChannelStateInfo("default", VIDEO_CHANNEL_MODE, "", "", null));
    }

    public void updateChannelStateInfo(@NonNull ChannelStateInfo channelStartInfo) {
        Logger.i(TAG,
            "update channel state info, scene: " + channelStartInfo.getScene() + " destination: " + channelStartInfo
                .getChannelId());
        channelStateInfo = channelStartInfo;
    }

    public void updateFromPushFlag() {
        // The singleton is this same object, so this reads the state most recently assigned.
        ChannelStateInfo channelStateInfo = getInstance().getChannelStateInfo();
        // Uses 0 as the fallback time, and 0 never exceeds the initial timestamp. For example,
        // with a last stamp of 1000, a pushDiversion state with time "1500" sets the flag and the
        // stamp to 1500, and a second call with the same state changes nothing.
        final long pushTime = StringUtils.parseLong(channelStateInfo.getUpdateTime(), 0L);
        final String scene = channelStateInfo.getScene();
        // only a newer push diversion marks the entry as coming from push
        if (pushTime > lastPushTimeStamp && StringUtils.equals(scene, "pushDiversion")) {
            lastPushTimeStamp = pushTime;
            this.isEnterFromPush = true;
        }
    }

    /**
     * singleton
     */
    private static class SingletonHolder {
        private static final VideoChannelStateManager INSTANCE = new VideoChannelStateManager();
    }
}
