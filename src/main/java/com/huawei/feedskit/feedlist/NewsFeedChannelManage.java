/*
 * Static helpers for channel config and channel records. Two helpers read first-start data from
 * the cached channel config, and the rest check or change a channel's subscription through
 * ChannelManage. Each channel-id helper returns false for a null or empty id before touching
 * storage.
 */
package com.huawei.feedskit.feedlist;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.cache.ChannelCfgCache;
import com.huawei.feedskit.data.model.ChannelCfgResponse;
import com.huawei.feedskit.data.model.ChannelInfo;
import com.huawei.feedskit.data.model.FirstStartChannelConfig;
import com.huawei.feedskit.data.model.FirstStartPage;
import com.huawei.feedskit.database.entities.ChannelRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 信息流渠道管理类，提供信息流的渠道管理相关功能
 *
 */
public interface NewsFeedChannelManage {
    /**
     * 获取云侧首启频道信息
     *
     * @return 首启频道列表
     */
    static List<FirstStartPage> getFirstStartChannelList() {
        // Each map step absorbs a null along the chain, so a missing cache or any missing level
        // returns a new empty list rather than null.
        return Optional.ofNullable(ChannelCfgCache.instance().getCache())
            .map(ChannelCfgResponse::getChannelInfo)
            .map(ChannelInfo::getDefaultFirstStartChannelCfg)
            .map(FirstStartChannelConfig::getChannelList)
            .orElse(new ArrayList<>());
    }

    /**
     * 获取云侧首启cfgId信息
     *
     * @return 首启频道Id
     */
    @Nullable
    static String getFsChannelCfgId() {
        // This follows the same chain as the list lookup, but returns null when any level is
        // missing.
        return Optional.ofNullable(ChannelCfgCache.instance().getCache())
            .map(ChannelCfgResponse::getChannelInfo)
            .map(ChannelInfo::getDefaultFirstStartChannelCfg)
            .map(FirstStartChannelConfig::getFsChannelCfgId)
            .orElse(null);
    }

    /**
     * 订阅频道
     *
     * @param channelId 频道id
     * @return 频道是否存在
     */
    @WorkerThread
    static boolean subscribeChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        // An unknown channel is not created; the method just returns false.
        ChannelRecord record = ChannelManage.getChannelRecord(channelId);
        if (record == null) {
            return false;
        }
        // Marks the record selected and gives it the current subscribe count as its serial number;
        // for example, with 5 counted subscriptions it gets 5.
        record.setSelected(1);
        record.setSerialNumber((int) ChannelManage.getSubscribeNum());
        ChannelManage.updateChannelRecord(record);
        return true;
    }

    /**
     * 查询频道是否存在数据库
     *
     * @param channelId 频道id
     * @return 频道是否存在
     */
    @WorkerThread
    static boolean isChannelExistFromDb(@Nullable String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        return ChannelManage.containsChannel(channelId);
    }

    /**
     * 判断频道是否已订阅
     *
     * @param channelId 频道id
     * @return 是否已订阅
     */
    static boolean isSubscribedChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        // Answers through ChannelManage's selected-channel check; the FromDb variant below goes to
        // the database instead.
        return ChannelManage.containsSelectedChannel(channelId);
    }

    /**
     * 判断频道是否已经订阅.不希望从内存中拿数据
     *
     * @param channelId 频道id
     * @return 是否已经订阅
     */
    @WorkerThread
    static boolean isSubscribedChannelFromDb(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        return ChannelManage.isSubscribedChannelFromDb(channelId);
    }
}
