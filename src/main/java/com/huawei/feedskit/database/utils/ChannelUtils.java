package com.huawei.feedskit.database.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.CpCopyrightInfo;
import com.huawei.feedskit.data.model.H5ChannelInfo;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * This is the channel information class.
 *
 */
public class ChannelUtils {
    private static final String TAG = "ChannelUtils";

    /**
     * Deletes a channel by channel ID.
     *
     * @param channelId Channel ID
     */
    public static void deleteByChannelId(String channelId) {
        // The lookup runs first so that an unknown id produces a warning. The delete runs only
        // when a row was found.
        ChannelRecord record = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
        if (record != null) {
            NewsFeedDatabase.instance().channelDao().deleteByChannelId(channelId);
        } else {
            Logger.w(TAG, "deleteByChannelId not found: " + channelId);
        }
    }

    /**
     * Query all channels.
     *
     * @return List of channel data
     */
    public static List<ChannelRecord> findAll() {
        final List<ChannelRecord> channelList = NewsFeedDatabase.instance().channelDao().findAll();
        // Null and empty results are only logged. The caller receives the DAO's value unchanged,
        // so it can be null.
        if (channelList == null || channelList.isEmpty()) {
            Logger.w(TAG, "findAll return null.");
        }
        return channelList;
    }

    /**
     * Checks whether the channel is displayed as H5.
     *
     * @param bean Channel data
     * @param channelId Channel ID
     *
     * @return Whether is H5 display:
     *          <ul>
     *              <li>true: yes
     *              <li>false: no
     *          </ul>
     */
    public static boolean isH5Channel(@Nullable ChannelRecord bean, @Nullable String channelId) {
        // Either source can mark a channel as H5. The record is checked first, and the cloud
        // config is asked only when the record says no or is null.
        return isH5ChannelFromChannelInfo(bean) || isH5ChannelFromCloudConfig(channelId);
    }

    /**
     * Checks whether the channel is displayed as H5 by channel information.
     *
     * @param record Channel data
     *
     * @return Whether is H5 display:
     *          <ul>
     *              <li>true: yes
     *              <li>false: no
     *          </ul>
     */
    public static boolean isH5ChannelFromChannelInfo(@Nullable ChannelRecord record) {
        // A null record counts as not H5, which leaves the decision to the cloud config.
        if (record == null) {
            return false;
        }
        return H5ChannelInfo.isH5Channel(record.getChannelImpMode());
    }

    /**
     * Checks whether the channel is displayed as H5 by the cloud configuration.
     *
     * @param channelId Channel ID
     *
     * @return Whether is H5 display:
     *          <ul>
     *              <li>true: yes
     *              <li>false: no
     *          </ul>
     */
    public static boolean isH5ChannelFromCloudConfig(@Nullable String channelId) {
        // The id is passed on even when null or empty.
        return FeedsChannelConfigManager.getInstance().isH5Channel(channelId);
    }

    /**
     * Queries the copyright information of the channel ID.
     *
     * @param channelId Channel ID
     *
     * @return Copyright information, empty if not found
     */
    @WorkerThread
    @NonNull public static CpCopyrightInfo queryCpCopyRightByChannelId(String channelId) {
        // A null or empty id returns an info object holding two empty strings, so the @NonNull
        // contract holds without touching the database.
        if (StringUtils.isEmpty(channelId)) {
            Logger.w(TAG, "channelId is null, will return null cpCopyRight.");
            return new CpCopyrightInfo("", "");
        }
        // A synchronous database query, which is why the method is marked @WorkerThread.
        final ChannelRecord dbInfo = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
        if (dbInfo == null) {
            Logger.w(TAG, "Channal from DB is null. channelID:" + channelId);
            return new CpCopyrightInfo("", "");
        }

        // Title and power-by are copied from the stored row as they are.
        final String cpTitle = dbInfo.getCpTitle();
        final String cpPowerBy = dbInfo.getCpPowerBy();
        return new CpCopyrightInfo(cpTitle, cpPowerBy);
    }

    /**
     * Queries the cpid of the channel ID.
     *
     * @param channelId Channel ID
     *
     * @return cpid
     */
    @Nullable public static String queryCpidByChannelId(@Nullable String channelId) {
        // A null or empty id returns null without querying the database.
        if (StringUtils.isEmpty(channelId)) {
            Logger.w(TAG, "channelId is null, will return null cpid.");
            return null;
        }
        // An unknown channel also returns null, so callers cannot tell it apart from an empty id.
        final ChannelRecord dbInfo = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
        if (dbInfo == null) {
            Logger.w(TAG, "Channal from DB is null. channelID:" + channelId);
            return null;
        }
        return dbInfo.getCpId();
    }
}
