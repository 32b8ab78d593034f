/*
 * Keeps the per-channel city records of local news channels in one shared instance. updateCities
 * builds fresh records from the given LocalChannel list, carries refresh statistics over from the
 * old records, notifies listeners for each channel, and then replaces the whole local-channel
 * table in one transaction. subscribeCity moves a channel record to a new city in two steps. It
 * first saves the channel's refresh statistics into the record of the city being left, then loads
 * the new city's saved statistics into the channel record. getCityListByChannel reads a channel's
 * records and turns them into a two-level tree sorted by index. Methods marked WorkerThread query
 * or write the database.
 */
package com.huawei.feedskit.channels.cities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LocalCityInfo;
import com.huawei.feedskit.data.model.localchannel.LocalChannel;
import com.huawei.feedskit.data.model.localchannel.SubLocalChannel;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.LocalChannelRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * City Info Manager.
 */
public class CityManager {
    /**
     * The default subscription type.
     */
    public static final int SUBSCRIBE_TYPE_DEFAULT = 0;

    /**
     * The subscription type is automatic.
     */
    public static final int SUBSCRIBE_TYPE_AUTOMATIC = 1;

    /**
     * The subscription type is manual.
     */
    public static final int SUBSCRIBE_TYPE_MANUALLY = 2;

    /**
     * The subscription type is changed automatically.
     */
    public static final int SUBSCRIBE_TYPE_CHANGE_AUTO = 3;

    private static final String TAG = "CityManager";

    /**
     * Created eagerly when the class loads, and instance() hands out this one object, so all
     * callers share the same listener queue.
     */
    private static final CityManager INSTANCE = new CityManager();

    /**
     * A concurrent queue lets notifyListeners iterate on a worker thread while other threads add
     * or remove listeners, without a ConcurrentModificationException.
     */
    @NonNull
    private final ConcurrentLinkedQueue<CitiesListener> mCitiesListeners = new ConcurrentLinkedQueue<>();

    /**
     * To create a list of city information.
     *
     * @param localChannelRecords query records.
     * @return list of city.
     */
    public static List<LocalCityInfo> convertLocalCityInfo(List<LocalChannelRecord> localChannelRecords) {
        // A null or empty input yields a new, mutable, empty list.
        List<LocalCityInfo> localCityInfos = new ArrayList<>();
        if (ListUtil.isEmpty(localChannelRecords)) {
            return localCityInfos;
        }
        // The caller's list is modified through Iterator.remove, so it must support removal.
        // Afterwards it holds only records that were not placed in the tree, and those records are
        // left out of the result.
        Iterator<LocalChannelRecord> iterator = localChannelRecords.iterator();

        while (iterator.hasNext()) {
            LocalChannelRecord localChannelRecord = iterator.next();
            // Records with display level 1 become the top entries of the tree.
            if (localChannelRecord.getChannelDisplayLevel() == 1) {
                localCityInfos.add(new LocalCityInfo(localChannelRecord));
                iterator.remove();
            }
        }
        // Example: A (level 1), B (level 2, parent matches A, index 2) and C (level 2, parent
        // matches A, index 1) give A with children [C, B].
        for (LocalCityInfo localCityInfo : localCityInfos) {
            Iterator<LocalChannelRecord> iteratorInner = localChannelRecords.iterator();
            List<LocalCityInfo> localCityInfoInners = new ArrayList<>();

            while (iteratorInner.hasNext()) {
                LocalChannelRecord localChannelRecord = iteratorInner.next();
                // Each matched child is removed, so a level-2 record is attached to at most one
                // parent, the first matching one in list order. Records of other levels are never
                // attached.
                if (localChannelRecord.getChannelDisplayLevel() == 2 && StringUtils
                        .equals(localChannelRecord.getParentRegionChannelId(), localCityInfo.getChannelId())) {
                    localCityInfoInners.add(new LocalCityInfo(localChannelRecord));
                    iteratorInner.remove();
                }
            }
            // Collections.sort is stable, so children with equal index keep their query order.
            Collections.sort(localCityInfoInners, Comparator.comparingInt(LocalCityInfo::getIndex));
            localCityInfo.setChildCity(localCityInfoInners);
        }
        Collections.sort(localCityInfos, Comparator.comparingInt(LocalCityInfo::getIndex));
        return localCityInfos;
    }

    /**
     * Copy the refresh information of the channel record back to the matching city record.
     * This method should be called asynchronously.
     *
     * @param channelRecord channel Record.
     */
    @WorkerThread
    private void copyFromChannelRecord(@NonNull ChannelRecord channelRecord) {
        Logger.i(TAG, "begin copyFromChannelRecord.");

        String cityId = channelRecord.getCityId();
        // Only channels with business "local" and a non-empty city ID are written back. Anything
        // else returns without touching the database.
        if (!StringUtils.equals(channelRecord.getBusiness(), "local")
                || cityId == null
                || StringUtils.isEmpty(cityId)) {
            Logger.w(TAG, "channelRecord no need to copy.");
            return;
        }
        String channelId = channelRecord.getChannelId();
        // The record is looked up by the channel and the city it currently holds, which is the
        // city being left. Only the first match is used.
        List<LocalChannelRecord> localChannelRecords = NewsFeedDatabase.instance().localChannelDao()
                .findByChannelIdAndCityId(channelId, cityId);
        if (localChannelRecords == null || ListUtil.isEmpty(localChannelRecords) || localChannelRecords
                .get(0) == null) {
            Logger.w(TAG, "cannot find LocalChannelRecord.");
            return;
        }
        LocalChannelRecord localChannelRecord = localChannelRecords.get(0);
        // Saving these values lets copyToChannelRecord restore them if the user later returns to
        // this city.
        localChannelRecord.setRefreshTimes(channelRecord.getRefreshTimes());
        localChannelRecord.setLastRefreshTime(channelRecord.getLastRefreshTime());
        // The previous city is being left, so record the cancellation time.
        localChannelRecord.setLastCancelSubscriberTime(System.currentTimeMillis());
        NewsFeedDatabase.instance().localChannelDao().updateRecord(localChannelRecord);
    }

    /**
     * Data sync, Copy all data required
     *
     * @param localChannelRecord recored.
     * @param oldCityRecords oldCityRecords.
     * @param subLocalChannels city list.
     */
    private void copyOldInfo(@NonNull LocalChannelRecord localChannelRecord,
            List<LocalChannelRecord> oldCityRecords, List<SubLocalChannel> subLocalChannels) {
        // Check whether the old data is empty.
        if (ListUtil.isEmpty(oldCityRecords)
                || !isMaxLevel(localChannelRecord.getCityId(),
                localChannelRecord.getChannelDisplayLevel(), subLocalChannels)) {
            // Old statistics are carried over only when an old-record list exists and this record
            // sits at the lowest display level listed for its city ID in the same update.
            return;
        }
        for (LocalChannelRecord oldCityRecord : oldCityRecords) {
            if (oldCityRecord == null) {
                // A null entry ends the scan, so old records after it are not compared.
                return;
            }
            // Check whether the channel ID and city ID match the old data.
            if (StringUtils.equals(localChannelRecord.getChannelId(), oldCityRecord.getChannelId())
                    && StringUtils.equals(localChannelRecord.getCityId(), oldCityRecord.getCityId())) {
                localChannelRecord.setLastCancelSubscriberTime(oldCityRecord.getLastCancelSubscriberTime());
                localChannelRecord.setLastRefreshTime(oldCityRecord.getLastRefreshTime());
                localChannelRecord.setRefreshTimes(oldCityRecord.getRefreshTimes());
            }
        }
    }

    /**
     * Update the ChannelRecord, which synchronizes the city record into ChannelRecord when the city is switched.
     * This method must be executed in asynchronous thread.
     *
     * @param channelRecord channelRecord.
     * @param newCityId newCityId.
     * @param subscribeType subscribeType.
     */
    @NonNull
    private void copyToChannelRecord(@NonNull ChannelRecord channelRecord, String newCityId, int subscribeType) {
        Logger.i(TAG, "begin copyToChannelRecord.");
        String channelId = channelRecord.getChannelId();
        // Find the record in LocalChannelRecord.
        List<LocalChannelRecord> localChannelRecords = NewsFeedDatabase.instance().localChannelDao()
                .findByChannelIdAndCityId(channelId, newCityId);
        // With no record for the new city, the channel keeps its own ID and name, and its type is
        // set to 1, the value of SUBSCRIBE_TYPE_AUTOMATIC, whatever subscribeType was passed. Its
        // refresh statistics and selected flag stay as they were.
        if (localChannelRecords == null
                || ListUtil.isEmpty(localChannelRecords)
                || localChannelRecords.get(0) == null) {
            Logger.w(TAG, "copyToChannelRecord cannot find city record.");
            channelRecord.setCity(channelRecord.getChannelId(), newCityId, channelRecord.getChannelName(), 1);
            NewsFeedDatabase.instance().channelDao().updateRecord(channelRecord);
            return;
        }

        LocalChannelRecord localChannelRecord = localChannelRecords.get(0);

        // 1. Copy the refresh information of the city record.
        channelRecord.setRefreshTimes(localChannelRecord.getRefreshTimes());
        channelRecord.setLastRefreshTime(localChannelRecord.getLastRefreshTime());

        // 2. Select city feature process.
        channelRecord
                .setCity(localChannelRecord.getRegionChannelId(), newCityId, localChannelRecord.getName(),
                        subscribeType);

        // 3. Process related logic for subscribing to local channels.
        channelRecord.setSelected(1);

        // 4. The last unsubscribing time is cleared.
        localChannelRecord.setLastCancelSubscriberTime(0L);
        // The city record is written first, clearing its cancel time, and then the channel record.
        NewsFeedDatabase.instance().localChannelDao().updateRecord(localChannelRecord);
        NewsFeedDatabase.instance().channelDao().updateRecord(channelRecord);
    }

    public static CityManager instance() {
        return INSTANCE;
    }

    /**
     * Finds the entries with the given city ID and takes the one with the smallest display level.
     * Example: if city "x" appears at levels 1 and 2, this is true only for level 1. It returns
     * false for a null or empty ID or when no entry matches.
     */
    private boolean isMaxLevel(@Nullable String cityId, int channelDisplayLevel,
            List<SubLocalChannel> subLocalChannels) {
        if (cityId == null || StringUtils.isEmpty(cityId)) {
            return false;
        }
        // subLocalChannels must be non-null here; trans2CityRecord returns before calling
        // copyOldInfo when it is null.
        SubLocalChannel localChannel = subLocalChannels.stream()
                .filter(Objects::nonNull)
                .filter(subLocalChannel -> StringUtils.equals(subLocalChannel.getId(), cityId))
                .sorted(Comparator.comparingInt(SubLocalChannel::getChannelDisplayLevel))
                .findFirst()
                .orElse(null);
        if (localChannel == null) {
            return false;
        }
        return localChannel.getChannelDisplayLevel() == channelDisplayLevel;
    }

    /**
     * A channel counts as valid only if it is non-null, has a local channel ID and has at least
     * one sub-channel.
     */
    private boolean isValidLocalChannel(LocalChannel cityService) {
        if (cityService == null) {
            Logger.w(TAG, "cityService is null, continue.");
            return false;
        }
        if (cityService.getLocalChannelId() == null
                || ListUtil.isEmpty(cityService.getSubLocalChannels())) {
            Logger.w(TAG, "cityService is not valid, continue.");
            return false;
        }
        return true;
    }

    /**
     * Listeners are called on the calling thread. The list they receive is the same list that is
     * later inserted into the database, and it has not been written yet.
     */
    @WorkerThread
    private void notifyListeners(@NonNull String channelId, @NonNull List<LocalChannelRecord> localChannelRecords) {
        for (CitiesListener citiesListener : mCitiesListeners) {
            if (citiesListener == null) {
                continue;
            }
            citiesListener.onCitiesUpdate(channelId, localChannelRecords);
        }
    }

    /**
     * Returns an immutable empty list when the ID or the sub-channel list is null. The caller only
     * passes it to addAll, so this is harmless.
     */
    private List<LocalChannelRecord> trans2CityRecord(@NonNull LocalChannel cityService,
            List<LocalChannelRecord> oldCityRecords) {
        String localChannelId = cityService.getLocalChannelId();
        if (localChannelId == null) {
            return Collections.emptyList();
        }
        List<SubLocalChannel> subLocalChannels = cityService.getSubLocalChannels();
        List<LocalChannelRecord> localCityInfos = new ArrayList<>();
        if (subLocalChannels == null) {
            Logger.e(TAG, "trans2CityRecord, subLocalChannels is null");
            return Collections.emptyList();
        }
        // Every non-null sub-channel becomes one record, and all of them share the parent's
        // localChannelId as their channel ID.
        for (SubLocalChannel subLocalChannel : subLocalChannels) {
            if (subLocalChannel == null) {
                Logger.w(TAG, "subLocalChannel is null, continue.");
                continue;
            }
            LocalChannelRecord localChannelRecord = new LocalChannelRecord();
            localChannelRecord.setCityId(subLocalChannel.getId());
            localChannelRecord.setRegionChannelId(subLocalChannel.getRegionChannelId());
            localChannelRecord.setParentRegionChannelId(subLocalChannel.getParentRegionChannelId());
            localChannelRecord.setChannelId(localChannelId);
            localChannelRecord.setChannelDisplayLevel(subLocalChannel.getChannelDisplayLevel());
            localChannelRecord.setIndex(subLocalChannel.getIndex());
            localChannelRecord.setName(subLocalChannel.getName());
            // copyOldInfo reads the city ID, channel ID and display level, so those setters must
            // run before it.
            copyOldInfo(localChannelRecord, oldCityRecords, subLocalChannels);

            localCityInfos.add(localChannelRecord);
        }
        // Listeners are told once per valid channel, even when none of its sub-channels produced a
        // record.
        notifyListeners(localChannelId, localCityInfos);
        return localCityInfos;
    }

    /**
     * Deleting everything and inserting in one transaction means readers see either the old set or
     * the new set. Channels missing from the update lose their records, and an empty list clears
     * the table.
     */
    private void updateCitiesInTx(List<LocalChannelRecord> localCityInfos) {
        Logger.i(TAG, "updateCitiesInTx.");
        NewsFeedDatabase.instance()
                .runInTransaction(() -> {
                    NewsFeedDatabase.instance().localChannelDao().deleteAll();
                    NewsFeedDatabase.instance().localChannelDao().insertRecord(localCityInfos);
                });
    }

    /**
     * Register the callback listener for the city update.
     *
     * @param citiesListener citiesListener
     */
    public void addCitiesUpdateListener(@Nullable CitiesListener citiesListener) {
        Logger.i(TAG, "addCitiesUpdateListener " + citiesListener);
        if (citiesListener == null) {
            return;
        }
        // contains compares with equals, so the same listener is not registered twice.
        if (mCitiesListeners.contains(citiesListener)) {
            Logger.i(TAG, "addCitiesUpdateListener already in the listeners");
            return;
        }
        mCitiesListeners.add(citiesListener);
    }

    /**
     * Obtains the city information of channel. This method must be called asynchronously.
     *
     * @param channelId channelId.
     * @return list of city.
     */
    @NonNull
    @WorkerThread
    public List<LocalCityInfo> getCityListByChannel(String channelId) {
        Logger.i(TAG, "getCityListByChannel begin. ChannelId is : " + channelId);

        // Only null is rejected; an empty ID still goes to the query.
        if (channelId == null) {
            Logger.w(TAG, "channelId is invalid.");
            return Collections.emptyList();
        }
        List<LocalChannelRecord> localChannelRecords = NewsFeedDatabase.instance().localChannelDao()
                .queryCitiesByChannelId(channelId);

        // The list from the DAO is consumed and modified by convertLocalCityInfo.
        return convertLocalCityInfo(localChannelRecords);
    }

    /**
     * Obtains the city name by ChannelId and cityId. This method must be called asynchronously.
     *
     * @param channelId channelId.
     * @param cityId cityId.
     * @return city name
     */
    @Nullable
    @WorkerThread
    public String getCityName(String channelId, String cityId) {
        Logger.i(TAG, "getCityName begin. ChannelId is : " + channelId + " cityId:" + cityId);

        if (StringUtils.isEmpty(channelId) || StringUtils.isEmpty(cityId)) {
            Logger.w(TAG, "channelId or cityId is invalid.");
            return null;
        }
        List<LocalChannelRecord> cityRecords = NewsFeedDatabase.instance().localChannelDao()
                .findByChannelIdAndCityId(channelId, cityId);
        // When several records match, the name of the first one is returned.
        if (cityRecords == null || ListUtil.isEmpty(cityRecords) || cityRecords.get(0) == null) {
            Logger.w(TAG, "record is invalid.");
            return null;
        }
        return cityRecords.get(0).getName();
    }

    /**
     * Remove the callback listener for the city update.
     *
     * @param citiesListener citiesListener
     */
    public void removeCitiesUpdateListener(CitiesListener citiesListener) {
        Logger.i(TAG, "removeCitiesUpdateListener " + citiesListener);
        // Removing null or an unregistered listener leaves the queue unchanged.
        mCitiesListeners.remove(citiesListener);
    }

    /**
     * subscribe the new City. This method should be executed asynchronously.
     *
     * @param channelId channelId
     * @param newCityId city Id
     * @param subscribeType type
     */
    @WorkerThread
    public void subscribeCity(@Nullable String channelId, String newCityId, int subscribeType) {
        Logger.i(TAG, "subscriberCity: channelId:" + channelId +
                "newCityId:" + newCityId + "subscribeType:" + subscribeType);
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.w(TAG, "Invalid parameter. Channel: " + channelId + " City:" + newCityId);
            return;
        }

        ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
        if (channelRecord == null) {
            Logger.w(TAG, "cannot find channelRecord.");
            return;
        }

        // The order matters: copyFromChannelRecord reads the channel's current city before
        // copyToChannelRecord replaces it through setCity. newCityId is passed on without any
        // check.
        copyFromChannelRecord(channelRecord);
        copyToChannelRecord(channelRecord, newCityId, subscribeType);
    }

    /**
     * City data updated.
     * This interface provides all required cities to databases. It must be executed asynchronously.
     *
     * @param cityServices cityService.
     */
    @WorkerThread
    public void updateCities(@Nullable List<LocalChannel> cityServices) {
        Logger.i(TAG, "begin updateCities");
        if (cityServices == null || ListUtil.isEmpty(cityServices)) {
            Logger.w(TAG, "localChannels is null, skip.");
            return;
        }
        List<LocalChannelRecord> allLocalCityInfo = new ArrayList<>();
        // The old records are read once, before the table is replaced. The same list serves as the
        // source of carried-over statistics for every channel in this update.
        List<LocalChannelRecord> oldCityRecords = NewsFeedDatabase.instance().localChannelDao().queryUsedCity();

        for (LocalChannel cityService : cityServices) {
            // Invalid entries are skipped, not treated as errors. If all entries are skipped, the
            // transaction below still empties the table.
            if (!isValidLocalChannel(cityService)) {
                Logger.w(TAG, "isValidLocalChannel false.");
                continue;
            }

            // copy old data.
            allLocalCityInfo.addAll(trans2CityRecord(cityService, oldCityRecords));
        }
        updateCitiesInTx(allLocalCityInfo);

        Logger.i(TAG, "updateCities end. total : " + allLocalCityInfo.size());
    }

    /**
     * A new city callback is carried, and the city information is transmitted when the city is updated.
     */
    public interface CitiesListener {
        /**
         * on city updated. This method may execute in a worker thread.
         *
         * @param localChannelId localChannelId.
         * @param localCityInfos list of city records.
         */
        @WorkerThread
        void onCitiesUpdate(@NonNull String localChannelId, @NonNull List<LocalChannelRecord> localCityInfos);
    }
}
