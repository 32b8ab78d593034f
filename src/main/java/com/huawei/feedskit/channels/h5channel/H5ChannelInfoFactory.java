/*
 * Builds the H5ChannelInfo for a channel. It uses the H5 data stored in the channel record when
 * the record marks the channel as H5, and otherwise reads the channel config by channel id. Both
 * paths return a non-null object, falling back to the single-string constructor when no data is
 * found.
 */
package com.huawei.feedskit.channels.h5channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.data.model.H5ChannelInfo;
import com.huawei.feedskit.database.entities.ChannelRecord;

public class H5ChannelInfoFactory {
    /**
     * <p>Create H5ChannelInfo.</p>
     * <p>The channel record from DB is used when it is an H5 channel, otherwise the channel config is used.</p>
     */
    @NonNull
    public static H5ChannelInfo create(@Nullable ChannelRecord channelRecord,
                                       String channelId) {
        // A null record or a non-H5 implementation mode sends the build to the config path.
        if (channelRecord != null && H5ChannelInfo.isH5Channel(channelRecord.getChannelImpMode())) {
            return createWithChannelInfo(channelRecord, channelId);
        } else {
            return createWithChannelConfig(channelId);
        }
    }

    /**
     * check config.json.
     */
    @NonNull
    private static H5ChannelInfo createWithChannelConfig(@Nullable String channelId) {
        com.huawei.feedskit.data.feedschannelconfig.H5ChannelInfo h5ChannelInfoInConfig =
                FeedsChannelConfigManager.getInstance().getH5ChannelInfo(channelId);
        H5ChannelInfo h5ChannelInfo;
        if (h5ChannelInfoInConfig == null) {
            h5ChannelInfo = new H5ChannelInfo("");
        } else {
            // from FeedsChannelConfig.json
            h5ChannelInfo = new H5ChannelInfo();
            h5ChannelInfo.setUrl(h5ChannelInfoInConfig.getUrl());
            h5ChannelInfo.setJumpConfig(h5ChannelInfoInConfig.getJumpConfig());
            // Internal H5 is the inverse of the config's third-party web view flag.
            h5ChannelInfo.setInternalH5(!h5ChannelInfoInConfig.isThirdWebView());
        }
        return h5ChannelInfo;
    }

    /**
     * DB first!
     */
    @NonNull
    private static H5ChannelInfo createWithChannelInfo(@NonNull ChannelRecord channelRecord, @Nullable String channelId) {
        // From DB
        H5ChannelInfo h5ChannelInfo = channelRecord.getH5ChannelInfoFromJson();
        if (h5ChannelInfo == null) {
            return new H5ChannelInfo("");
        }

        // from FeedsChannelConfig.json
        com.huawei.feedskit.data.feedschannelconfig.H5ChannelInfo h5ChannelInfoInConfig =
                FeedsChannelConfigManager.getInstance().getH5ChannelInfo(channelId);
        // Jump config always comes from the channel config, replacing any value parsed from the
        // record, and becomes null when the channel has no config entry.
        h5ChannelInfo.setJumpConfig(h5ChannelInfoInConfig == null ? null : h5ChannelInfoInConfig.getJumpConfig());

        // Internal H5 is true only for the implementation mode feedsH5; any other H5 mode marks it
        // as not internal.
        h5ChannelInfo.setInternalH5("feedsH5".equals(channelRecord.getChannelImpMode()));

        return h5ChannelInfo;
    }
}
