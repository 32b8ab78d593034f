/*
 * Removes cached feed ads whose age exceeds a configured shelf life, both from lists the caller
 * passes in and from the database. Each public method reads the shelf life in minutes and returns
 * early when it is -1. Otherwise it filters the caller's list in place with removeIf, collects the
 * uuids of removed entries, and submits their deletion to the database executor. The private
 * isAdExceedShelfLife overloads decide expiry: block records by update time, info flow records by
 * their parsed serve timestamp.
 */
package com.huawei.feedskit.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.data.adpassiveexposureconfig.AdPassiveExposureConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CachedAdExceedShelfLifeHandler {
    public static final String TAG = "CachedAdExceedShelfLifeHandler";

    /**
     * Caps how many leading records are inspected, so entries past the twentieth are never checked
     * or removed; a list of 35 records yields a view over indexes 0 to 19.
     */
    private static final int PENDING_HANDLED_CACHED_DATA_LIMIT = 20;

    /**
     * Mutates cachedBaseBlockRecordList. Expired ads among its first 20 entries are removed, and
     * their block uuids are deleted from the info flow table and from channelId's block index,
     * which is scoped to cityId when that is non-empty.
     */
    @WorkerThread
    public static void clearCachedAdExceedShelfLife(@NonNull String channelId, @Nullable String cityId,
        @NonNull List<BaseBlockRecord<?, ?>> cachedBaseBlockRecordList) {
        final long beginTime = System.currentTimeMillis();
        if (cachedBaseBlockRecordList.isEmpty()) {
            Logger.i(TAG, "clearCachedAdExceedShelfLife, cachedBaseBlockRecordList is empty, channelId: " + channelId +
                ", cityId: " + cityId);
            return;
        }

        // -1 disables clearing; any other value, including 0, is used as the limit in minutes.
        int shelfLifeMinute = AdPassiveExposureConfigManager.instance().getDeliveryShelfLifeMinute();
        if (shelfLifeMinute == -1) {
            Logger.i(TAG, "clearCachedAdExceedShelfLife, shelfLifeMinute is default, do not need clear cached ad");
            return;
        }

        // Only process ads within the first 20 cached records
        List<BaseBlockRecord<?, ?>> pendingHandledCachedData = cachedBaseBlockRecordList.subList(0,
            Math.min(cachedBaseBlockRecordList.size(), PENDING_HANDLED_CACHED_DATA_LIMIT));
        List<String> removedAdUuidList = new ArrayList<>();
        pendingHandledCachedData.removeIf(cachedBaseBlockRecord -> {
            // Null entries are logged and kept rather than removed.
            if (cachedBaseBlockRecord == null) {
                Logger.e(TAG, "clearCachedAdExceedShelfLife, cachedBaseBlockRecord is null");
                return false;
            }

            // Only records whose origin block type equals "106" are candidates; other types are
            // kept regardless of age.
            if (!StringUtils.equal("106", cachedBaseBlockRecord.getOriginBlockType())) {
                return false;
            }

            if (!isAdExceedShelfLife(cachedBaseBlockRecord, shelfLifeMinute)) {
                return false;
            }

            removedAdUuidList.add(cachedBaseBlockRecord.getBlockUd());
            return true;
        });

        if (removedAdUuidList.isEmpty()) {
            Logger.i(TAG, "clearCachedAdExceedShelfLife, removedAdUuidList is empty, channelId: " + channelId +
                ", cityId: " + cityId + ", total cost: " + (System.currentTimeMillis() - beginTime));
            return;
        }

        // Deletion runs on the database executor and may still be pending when this method
        // returns; ListUtil.batchExecute gets a batch size of 100. Each batch deletes info flow
        // rows first and then block index rows.
        FeedsKitExecutors.instance().db().submit(() ->
            ListUtil.batchExecute(removedAdUuidList, 100, proceedRemovedAdUuidList -> {
            NewsFeedDatabase.instance().infoFlowDao().deleteByUuid(proceedRemovedAdUuidList);
            if (StringUtils.isEmpty(cityId)) {
                NewsFeedDatabase.instance().blockIndexDao().deleteByCid(channelId, proceedRemovedAdUuidList);
            } else {
                NewsFeedDatabase.instance().blockIndexDao().deleteByCidWithCityId(channelId, cityId,
                    proceedRemovedAdUuidList);
            }
            return null;
        }));

        Logger.i(TAG, "clearCachedAdExceedShelfLife, removedAdUuidList size: " + removedAdUuidList.size() +
            ", channelId: " + channelId +  ", cityId: " + cityId +
            ", total cost: " + (System.currentTimeMillis() - beginTime));
    }

    /**
     * Applies the same shelf life to carousel records but scans the whole list, not just the first
     * 20, and has no block type filter. The list is mutated in place, and only the carousel table
     * is cleaned.
     */
    public static void clearCachedCarouselAdExceedShelfLife(
        @NonNull List<InfoFlowCarouselRecord> infoFlowCarouselRecordList) {
        final long beginTime = System.currentTimeMillis();
        int shelfLifeMinute = AdPassiveExposureConfigManager.instance().getDeliveryShelfLifeMinute();
        if (shelfLifeMinute == -1) {
            Logger.i(TAG, "clearCachedAdExceedShelfLife, shelfLifeMinute is default, " +
                "do not need clear cached carousel ad");
            return;
        }

        List<String> removedCarouselAdUuidList = new ArrayList<>();
        infoFlowCarouselRecordList.removeIf(infoFlowCarouselRecord -> {
            if (infoFlowCarouselRecord == null) {
                Logger.e(TAG, "clearCachedAdExceedShelfLife, infoFlowCarouselRecord is null");
                return false;
            }

            if (!isAdExceedShelfLife(infoFlowCarouselRecord, shelfLifeMinute)) {
                return false;
            }

            removedCarouselAdUuidList.add(infoFlowCarouselRecord.getUuid());
            return true;
        });

        if (removedCarouselAdUuidList.isEmpty()) {
            Logger.i(TAG, "clearCachedAdExceedShelfLife, removedCarouselAdUuidList is empty, cached carousel ad cost: "
                + (System.currentTimeMillis() - beginTime));
            return;
        }

        FeedsKitExecutors.instance().db().submit(() ->
            ListUtil.batchExecute(removedCarouselAdUuidList, 100, proceedRemovedCarouselAdUuidList -> {
                NewsFeedDatabase.instance().infoFlowCarouselDao().deleteByUuid(proceedRemovedCarouselAdUuidList);
                return null;
            }));

        Logger.i(TAG, "clearCachedAdExceedShelfLife, removedCarouselAdUuidList size: " +
            removedCarouselAdUuidList.size() + ", cached carousel ad cost: " +
            (System.currentTimeMillis() - beginTime));
    }

    /**
     * Non-ad records never expire. serveTs is parsed with 0 as fallback, so a missing or
     * unparsable value makes the age equal the current epoch time and the ad expires. With 30
     * minutes, an ad served 31 minutes ago is 1,860,000 ms old, above 1,800,000, and expires.
     */
    private static boolean isAdExceedShelfLife(@NonNull InfoFlowRecord infoFlowRecord, int shelfLifeMinute) {
        if (!infoFlowRecord.isAdvertisement()) {
            return false;
        }

        // Decodes the raw ad material into the record when not yet decoded; this happens whatever
        // the age check returns.
        if (infoFlowRecord.getAdMaterialObj() == null) {
            infoFlowRecord.setDecodeAdMaterialObj(infoFlowRecord.getAdMaterial());
        }
        return System.currentTimeMillis() - StringUtils.parseLong(infoFlowRecord.getServeTs(), 0L) >
            TimeUnit.MINUTES.toMillis(shelfLifeMinute);
    }

    /**
     * A non-positive update time marks the record as never expiring; otherwise age is measured
     * from the update time.
     */
    private static boolean isAdExceedShelfLife(@NonNull BaseBlockRecord<?, ?> baseBlockRecord, int shelfLifeMinute) {
        long updateTime = baseBlockRecord.getUpdateTime();
        if (updateTime <= 0) {
            return false;
        }

        return System.currentTimeMillis() - updateTime > TimeUnit.MINUTES.toMillis(shelfLifeMinute);
    }
}
