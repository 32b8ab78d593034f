/*
 * Routes each call to a per-channel monitor held in a map keyed by channel id. Monitors are
 * created only through getOrCreateIfNotExist, which updateCardInfoList calls, so a channel must
 * receive a card list before its other calls have any effect. For a channel with no monitor, calls
 * log and return a neutral result: the raw position, false, or nothing.
 */
package com.huawei.feedskit.ad.asyncad.impl;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.asyncad.api.ItemShowMonitor;
import com.huawei.feedskit.ad.asyncad.api.ItemShowMonitorCollection;
import com.huawei.feedskit.ad.asyncad.api.MonitorCallback;
import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.ad.asyncad.schema.CardInfo;
import com.huawei.feedskit.data.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Async Ad item show monitor
 */
public class ItemShowMonitorImpl implements ItemShowMonitorCollection {
    private static final String TAG = "ItemShowMonitorImpl";
    /**
     * One monitor per channel. Its kind is fixed by the container type given when it was first
     * created.
     */
    private final Map<String, ItemShowMonitor> monitors = new HashMap<>();

    @Override
    public void addAdLoadListener(@NonNull String channelId, ItemShowMonitor.AdLoadListener adLoadListener) {
        ItemShowMonitor monitor = monitors.get(channelId);
        if (monitor == null) {
            Logger.i(TAG, "itemShowMonitor == null");
            return;
        }
        monitor.addAdLoadListener(channelId, adLoadListener);
    }

    @Override
    public int calculatePosition(@NonNull String channelId, int rawPosition, @NonNull String uniqueId,
                                 AdContainerType type) {
        ItemShowMonitor monitor = monitors.get(channelId);
        if (monitor == null) {
            // An unknown channel keeps its raw position unchanged.
            return rawPosition;
        }
        return monitor.calculatePosition(channelId, rawPosition, uniqueId, type);
    }

    @NonNull
    @Override
    public ItemShowMonitor getOrCreateIfNotExist(@NonNull String channelId, @NonNull AdContainerType type) {
        ItemShowMonitor monitor = monitors.get(channelId);
        if (monitor == null) {
            // The type matters only here; later calls with a different type reuse the existing
            // monitor.
            monitor = MonitorFactory.create(type);
            monitors.put(channelId, monitor);
        }
        return monitor;
    }

    @Override
    public boolean isIdle(@NonNull String channelId) {
        ItemShowMonitor monitor = monitors.get(channelId);
        if (monitor == null) {
            Logger.i(TAG, "itemShowMonitor == null");
            return false;
        }
        return monitor.isIdle(channelId);
    }

    @Override
    public boolean isStubAdMeetLoadCondition(@NonNull String channelId, @NonNull String identifier) {
        ItemShowMonitor monitor = monitors.get(channelId);
        if (monitor == null) {
            Logger.i(TAG, "itemShowMonitor == null");
            return false;
        }
        return monitor.isStubAdMeetLoadCondition(channelId, identifier);
    }

    @Override
    public void notifyScrollChanged(@NonNull String channelId, int newState) {
        ItemShowMonitor monitor = monitors.get(channelId);
        if (monitor == null) {
            Logger.i(TAG, "itemShowMonitor == null");
            return;
        }
        monitor.notifyScrollChanged(channelId, newState);
    }

    @Override
    public void showOn(@NonNull String channelId, @NonNull String uniqueId, @NonNull String itemTag,
                       @NonNull MonitorCallback callback) {
        ItemShowMonitor monitor = monitors.get(channelId);
        if (monitor == null) {
            Logger.i(TAG, "itemShowMonitor == null");
            return;
        }
        monitor.showOn(channelId, uniqueId, itemTag, callback);
    }


    @Override
    public void updateCardInfoList(@NonNull String channelId, @NonNull List<CardInfo> cardInfoList,
                                   AdContainerType type) {
        // Creates the channel's monitor on the first update, then hands the list to it.
        getOrCreateIfNotExist(channelId, type).updateCardInfoList(channelId, cardInfoList, type);
    }
}
