/*
 * Holds plain-list monitoring data: a map from integer keys to RefreshRange, and the newest ad
 * position. The map is final and returned directly, so callers fill it in place.
 */
package com.huawei.feedskit.ad.asyncad.schema;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步广告监测作用域节点列表普通样式需要的数据结构
 */
public class ChannelItemMonitorData {
    /**
     * 刷新区间映射
     */
    private final Map<Integer, RefreshRange> refreshRanges = new HashMap<>();
    /**
     * 广告最新数据的位置
     */
    private int newestPos;

    public int getNewestPos() {
        return newestPos;
    }

    public Map<Integer, RefreshRange> getRefreshRanges() {
        return refreshRanges;
    }

    public ChannelItemMonitorData setNewestPos(int newestPos) {
        this.newestPos = newestPos;
        return this;
    }
}
