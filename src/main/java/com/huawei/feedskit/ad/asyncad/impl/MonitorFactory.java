/*
 * Chooses the monitor for a container type: news lists get a ChannelShowMonitor, and every other
 * type, null included, gets a CarouselShowMonitor.
 */
package com.huawei.feedskit.ad.asyncad.impl;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.asyncad.api.ItemShowMonitor;
import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;

/**
 * Factory for creating a monitor
 */
public final class MonitorFactory {
    @NonNull
    public static ItemShowMonitor create(AdContainerType type) {
        if (type == AdContainerType.NEWS_LIST) {
            return new ChannelShowMonitor();
        }
        return new CarouselShowMonitor();
    }
}
