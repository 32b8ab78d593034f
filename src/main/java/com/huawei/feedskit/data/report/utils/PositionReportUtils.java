package com.huawei.feedskit.data.report.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.hicloud.base.utils.ParseUtil;
import com.huawei.hicloud.base.utils.StringUtils;

public class PositionReportUtils {
    /**
     * An original position of "0" is passed through unchanged by the string overload.
     */
    private static final String ZERO_POSITION = "0";

    /**
     * getRealAcInnerPosition.
     *
     * @param database InfoFlowRecord
     * @return int
     */
    public static int getRealAcInnerPosition(@NonNull InfoFlowRecord database) {
        String channelId = database.getChannelId();
        int position = database.getAcInnerPos();
        String uuid = database.getUuid();

        // With no channel or uuid, the active feed list cannot be asked, so the stored inner
        // position is returned as is.
        if (channelId == null || uuid == null || StringUtils.isEmpty(channelId)
            || StringUtils.isEmpty(uuid)) {
            return position;
        }
        FeedsListStateDelegate stateDelegate = FeedsListStateDelegate.get();
        // Carousel items are keyed by a key built from the channel and position, so refresh shifts
        // are computed per carousel rather than per channel.
        return stateDelegate.getActiveInstance().calculateRefreshPos(CarouselUtils.getCarouselKey(channelId, position),
            position, uuid, AdContainerType.NEWS_LIST);
    }

    /**
     * getRealPosition
     *
     * @param infoFlowRecord infoFlowRecord
     * @return realPosition
     */
    public static int getRealPosition(@NonNull InfoFlowRecord infoFlowRecord) {
        // Resolves to the int overload, so the empty and "0" shortcuts of the string version do
        // not apply here.
        return getRealPosition(infoFlowRecord.getChannelId(), infoFlowRecord.getPosition(),
            infoFlowRecord.getUuid());
    }

    /**
     * getRealPosition
     *
     * @param channelId         channelId
     * @param originalPosition  originalPosition
     * @param uuid              uuid
     * @return String
     */
    @Nullable
    public static String getRealPosition(@Nullable String channelId,
        @Nullable String originalPosition, @Nullable String uuid) {
        // A null block type means the "131" shortcut never applies to this overload.
        return getRealPosition(channelId, originalPosition, uuid, null);
    }

    /**
     * getRealPosition, converts the position when a refresh occurs.
     *
     * @param channelId         channelId
     * @param originalPosition  originalPosition
     * @param uuid              uuid
     * @param sdkBlockType      sdkBlockType
     * @return String
     */
    @Nullable
    public static String getRealPosition(@Nullable String channelId,
        @Nullable String originalPosition, @Nullable String uuid, @Nullable String sdkBlockType) {
        // if originalPosition is empty or zero, leave it,
        // or compute the real "position" when refresh occurs
        if (StringUtils.isEmpty(originalPosition) || StringUtils.equals(originalPosition, ZERO_POSITION)) {
            // A null, empty or "0" position is returned unchanged, so this can return null.
            return originalPosition;
        }

        // block type 131 keeps its original position
        if ("131".equals(sdkBlockType)) {
            return originalPosition;
        }

        // The refreshed int position is converted back to a decimal string for the caller.
        int realPosition = getRealPosition(channelId, ParseUtil.parseInt(originalPosition), uuid);

        return String.valueOf(realPosition);
    }

    /**
     * getRealPosition
     *
     * @param channelId         channelId
     * @param originalPosition  originalPosition
     * @param uuid              uuid
     * @return int
     */
    public static int getRealPosition(@Nullable String channelId,
        int originalPosition, @Nullable String uuid) {
        // A null or empty channel or uuid skips the refresh calculation and returns the position
        // unchanged.
        if (channelId == null || uuid == null || StringUtils.isEmpty(channelId)
            || StringUtils.isEmpty(uuid)) {
            return originalPosition;
        }
        FeedsListStateDelegate stateDelegate = FeedsListStateDelegate.get();
        // Unlike the inner-position methods, the channel id itself is the key here.
        return stateDelegate.getActiveInstance().calculateRefreshPos(channelId, originalPosition, uuid,
            AdContainerType.NEWS_LIST);
    }

    /**
     * getRealAcInnerPosition, for carousel items,
     * compute the ac_inner_position when carousel refresh occurs.
     *
     * @param database the newsFeedInfo bean
     * @return the real ac_inner_position when carousel refresh occurs
     */
    public static int getRealAcInnerPosition(@NonNull NewsFeedInfo database) {
        // Same rule as the InfoFlowRecord overload, but the channel comes from getHwChannelId.
        String channelId = database.getHwChannelId();
        int position = database.getAcInnerPos();
        String uuid = database.getUuid();

        if (channelId == null || uuid == null || StringUtils.isEmpty(channelId)
            || StringUtils.isEmpty(uuid)) {
            return position;
        }
        return FeedsListStateDelegate.get().getActiveInstance().calculateRefreshPos(
            CarouselUtils.getCarouselKey(channelId, position), position, uuid, AdContainerType.NEWS_LIST);
    }

    /**
     * getRealAcInnerPosition, for carousel items,
     * compute the "ac_inner_position" when carousel refresh occurs.
     *
     * @param channelId         channelId
     * @param position          position
     * @param uuid              uuid
     * @return int
     */
    public static int getRealAcInnerPosition(@Nullable String channelId,
        int position, @Nullable String uuid) {
        if (channelId == null || uuid == null || StringUtils.isEmpty(channelId)
            || StringUtils.isEmpty(uuid)) {
            return position;
        }
        return FeedsListStateDelegate.get().getActiveInstance().calculateRefreshPos(
            CarouselUtils.getCarouselKey(channelId, position), position, uuid, AdContainerType.NEWS_LIST);
    }
}
