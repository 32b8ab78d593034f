/*
 * Works out which city each local news channel should show. It runs a one-shot device location
 * request, asks the config server for the matching area, and keeps the result in an in-memory
 * cache, in preferences and in listener callbacks. queryLocation checks the context, the
 * permission and the trigger mode, and lets only one query run at a time by sharing its promise.
 * On the database executor it loads the local channels, resets channels whose saved city no longer
 * exists (except on first use), requests a fused location, queries the server and passes the
 * answer to handleResponse. handleResponse matches the reported area, the default area or a parent
 * relation area against local channel records. Each channel then gets either a new LocationCity
 * through handleLocalChannelInfo or is switched back to its default through
 * notifyResetLocalChannel. QueryLocationContext holds the matched area and the offline flag for
 * one query and is cleared when that query ends.
 */
package com.huawei.feedskit.channels.location;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.client.feeds.db.dao.LocalChannelDao;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.channels.cities.CityManager;
import com.huawei.feedskit.data.LocalChannelLocationConfig;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LocationCity;
import com.huawei.feedskit.data.model.localchannel.LocationAreaInfo;
import com.huawei.feedskit.data.model.localchannel.LocationResponse;
import com.huawei.feedskit.data.model.localchannel.RelationArea;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.LocalChannelRecord;
import com.huawei.feedskit.framework.permission.PermissionStatusProvider;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.framework.location.GpsLocation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * LocalCityManager.
 */
public class LocalCityManager {
    private static final String TAG = "LocalCityManager";

    /**
     * Created eagerly at class load, so all the fields below are shared process-wide through
     * instance().
     */
    private static final LocalCityManager INSTANCE = new LocalCityManager();

    /**
     * Gson type for the stored JSON map of channel id to a pair of city id and needShowBanner
     * flag; getLocationInfoByChannelId decodes with it.
     */
    private static final Type LOCATION_INFO_TYPE = new TypeToken<Map<String, Pair<String, Boolean>>>() {
    }.getType();

    /**
     * City levels used in DAO level filters and compared with ChannelRecord.getCityType; level 2
     * has its own banner rules in setCityBannerShowInfo.
     */
    private static final int CITY_ONE_LEVEL = 1;

    private static final int CITY_TWO_LEVEL = 2;

    /**
     * Caps how many relation areas handleResponse tries, in list order; null entries count toward
     * the cap because limit runs before filter.
     */
    private static final int MAX_MATCH_COUNT = 10;

    /**
     * Values persisted as the last position mode; getPositionMode turns anything other than 0 or 1
     * into null.
     */
    private static final int POSITION_MODE_GPS = 0;

    private static final int POSITION_MODE_IP = 1;

    private static final int INVALID_POSITION_MODE = -1;

    // 查询位置类型：本地频道
    public static final int LOCATE_MODE_LOCAL_CHANNEL = 0;

    // 查询位置类型：其它
    public static final int LOCATE_MODE_OTHER = 1;

    // 查询位置类型：准备就绪
    public static final int LOCATE_MODE_CHANNEL_READY = 2;

    // 查询位置类型：首启
    public static final int LOCATE_MODE_ACTIVITY_ONCREATE = 3;

    // 查询位置类型：权限授权后
    public static final int LOCATE_MODE_PERMISSION_GRANTED = 4;

    /**
     * Wraps the preferences helper so it is built once, from the first Context passed in.
     */
    private final SpHolder spHolder = new SpHolder();

    @Nullable
    private Integer curPositionMode;

    /**
     * Area id from the latest response that carried location area info; read through
     * getCurrentCityId, which turns null into an empty string.
     */
    @Nullable
    private String mCurrentCityId;

    /**
     * Starts as the stored area id, then handleLocalChannelInfo refreshes it from preferences
     * before handleResponse stores the new area, so it holds the area of the previous successful
     * query.
     */
    @Nullable
    private String mLastCityId = NewsFeedPreferenceManager.getInstance().getLocationAreaId();

    /**
     * Channel id to located city. It is a concurrent map because query results are written on the
     * database executor while the getters may run on other threads; ConcurrentHashMap rejects null
     * keys, which is why the getters guard channelId first.
     */
    @NonNull
    private final Map<String, LocationCity> mLocalCity = new ConcurrentHashMap<>();

    /**
     * Channel id to (city id, needShowBanner). Starts empty, and every write serializes the whole
     * map to preferences, replacing the stored JSON.
     */
    @NonNull
    private final Map<String, Pair<String, Boolean>> cityBannerShowInfo = new HashMap<>();

    /**
     * Promise of the query in flight, or null when idle; the compareAndSet in queryLocation lets
     * one caller start a query and hands that promise to later callers.
     */
    private final AtomicReference<Promise<Void>> mQueryCachedPromise = new AtomicReference<>(null);

    /**
     * A concurrent queue lets notifyListeners iterate on the worker thread while listeners are
     * added or removed elsewhere.
     */
    @NonNull
    private final ConcurrentLinkedQueue<LocatedCityChangeListener> mLocatedCityChangeListeners =
            new ConcurrentLinkedQueue<>();

    /**
     * Last trigger type that passed the context and permission checks, kept even when the switch
     * then returns early.
     */
    private int mLastQueryMode = INVALID_POSITION_MODE;

    /**
     * Scratch state for one query, written during handleResponse and handleOfflineCity and reset
     * in queryLocation's finally block.
     */
    private final QueryLocationContext queryLocationContext = new QueryLocationContext();

    /**
     * LocatedCityChangeListener.
     */
    public interface LocatedCityChangeListener {
        /**
         * Notify new city when located city changes.
         *
         * @param locationCity city located
         */
        @WorkerThread
        void onLocatedCityChange(@NonNull LocationCity locationCity);
    }

    /**
     * Get singleton instance.
     *
     * @return LocalCityManager.
     */
    public static LocalCityManager instance() {
        return INSTANCE;
    }

    private static class SpHolder {
        @Nullable
        private LocalChannelSpManager spManager;

        @NonNull
        synchronized LocalChannelSpManager get(@NonNull Context context) {
            if (spManager == null) {
                spManager = new LocalChannelSpManager(context);
            }

            return spManager;
        }
    }

    private static class QueryLocationContext {
        /**
         * Set by handleOfflineCity when a channel's saved city has no valid record; it makes
         * notifyListeners notify even when the area ids agree, provided matchAreaId is non-empty.
         */
        boolean isCityOfflineHandled = false;

        /**
         * Area id whose record last matched a channel in handleResponse; it is the return value
         * there and is compared in notifyListeners.
         */
        @Nullable
        String matchAreaId = null;

        void clear(){
            isCityOfflineHandled = false;
            matchAreaId = null;
        }
    }

    /**
     * Add LocatedCityChangeListener.
     *
     * @param listener listener that need to be added
     */
    public void addLocatedCityChangeListener(LocatedCityChangeListener listener) {
        Logger.i(TAG, "addLocatedCityChangeListener " + listener);
        // Null listeners are ignored, and an already present listener (by equals) is not added
        // twice, so each listener gets one callback per change.
        if (listener == null) {
            return;
        }
        if (mLocatedCityChangeListeners.contains(listener)) {
            Logger.i(TAG, "addLocatedCityChangeListener listener has been added");
            return;
        }
        mLocatedCityChangeListeners.add(listener);
    }

    /**
     * Remove LocatedCityChangeListener.
     *
     * @param listener listener that need to be removed.
     */
    public void removeLocatedCityChangeListener(LocatedCityChangeListener listener) {
        Logger.i(TAG, "removeLocatedCityChangeListener " + listener);
        mLocatedCityChangeListeners.remove(listener);
    }

    /**
     * Get current location city.
     *
     * @param channelId location city channel id
     * @return current city or null if the city is in default
     */
    @Nullable
    public LocationCity getCurrentCityByChannelId(String channelId) {
        // A null id short-circuits to null instead of reaching the concurrent map, whose get does
        // not accept null.
        return Optional.ofNullable(channelId)
                .map(mLocalCity::get)
                .orElse(null);
    }

    /**
     * Query location for local news channel.
     *
     * @param triggerType Define where the request triggers
     */
    @NonNull
    public Promise<Void> queryLocation(@Nullable Context context, int triggerType) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "queryLocation for mode %s: begin.", triggerType));

        if (context == null) {
            Logger.w(TAG, "queryLocation: context is null!");
            return Promise.success(null);
        }

        // Without permission nothing changes, not even mLastQueryMode, and the caller gets an
        // already completed promise.
        if (!PermissionStatusProvider.getInstance().isLocalChannelGeoPermGranted()) {
            Logger.i(TAG, "permission is not granted when queryLocation");
            return Promise.success(null);
        }

        // Recorded before the mode checks, so isLastQueryTriggeredByEnterLocalChannel reflects
        // this call even if it stops on the config or interval check.
        mLastQueryMode = triggerType;

        // Only LOCATE_MODE_LOCAL_CHANNEL (after the config and interval checks) and
        // LOCATE_MODE_PERMISSION_GRANTED go on to a real query; the create mode only clears the
        // cache, and all other modes return at once.
        switch (triggerType) {
            case LOCATE_MODE_LOCAL_CHANNEL:
                LocalChannelLocationConfig config = LocalChannelLocationConfig.get();
                if (!config.isEnterLocalChannelAutoLocateIn()) {
                    Logger.i(TAG, "queryLocation: locate for entering local channel not allowed!");
                    return Promise.success(null);
                }

                // 没到间隔则不查位置
                if (Math.abs(System.currentTimeMillis() - spHolder.get(context).getLastLocateTime())
                        < config.getEnterLocalChannelAutoLocateInIntervalInMillis()) {
                    Logger.i(TAG, "queryLocation: triggered by entering local channel. but less than interval!");
                    return Promise.success(null);
                }

                // The timestamp is written before the query runs, so a failed or skipped query
                // still starts a new interval.
                spHolder.get(context).setLastLocateTime(System.currentTimeMillis());
                break;
            case LOCATE_MODE_ACTIVITY_ONCREATE:
                // 清空已缓存的定位城市
                mLocalCity.clear();
                return Promise.success(null);
            case LOCATE_MODE_PERMISSION_GRANTED:
                break;
            default:
                return Promise.success(null);
        }

        // 执行到此分支下，说明可以查询位置，需校验是否已经发起过查询
        Promise<Void> promise = new Promise<>();
        // A later caller gets the running query's promise; if that query finished and released the
        // slot in between, get returns null and a completed promise is returned instead.
        if (!mQueryCachedPromise.compareAndSet(null, promise)) {
            Logger.i(TAG, "queryLocation: already in query process.");
            return Optional.ofNullable(mQueryCachedPromise.get()).orElse(Promise.success(null));
        }

        // 执行到此，意味着本次查询是唯一的，其余所有混入到此的查询直接丢弃且复用同一个promise
        FeedsKitExecutors.instance().db().execute(() -> {
            try {
                List<ChannelRecord> localChannelList = NewsFeedDatabase.instance().channelDao()
                        .getLocalChannels("local");
                // Returning from the lambda still runs the finally block, so waiting callers are
                // always completed.
                if (ListUtil.isEmpty(localChannelList)) {
                    Logger.w(TAG, "queryLocation: localChannel is not exist");
                    return;
                }

                // On first use the offline-city reset and the table checks are skipped, and
                // ensureGpsLocationIsReady gets the first-use timeout.
                boolean isFirstUse = isFirstUseLocalCityChannel(context);
                if (!isFirstUse) {
                    handleOfflineCity(localChannelList);
                    // Needs both the channel table and the local channel table to be non-empty
                    // before spending a location request.
                    if (!canQueryLocation()) {
                        Logger.w(TAG, "queryLocation: skip!");
                        return;
                    }
                }

                // A null result from the one-shot fused location request skips the server query;
                // the promise still completes.
                if (ensureGpsLocationIsReady(isFirstUse) != null) {
                    BasicConfigServer.Response<LocationResponse> response
                            = ConfigServer.queryLocation(context);
                    // A non-200 code ends the query with no cache, preference or listener changes,
                    // and the first-use flag stays as it was.
                    if (response.getCode() != 200) {
                        Logger.w(TAG, String.format(Locale.ENGLISH,
                                "Query location response code is not success: %s", response.getCode()));
                        return;
                    }

                    LocationResponse locationResponse = response.getObj();
                    // The first-use flag is cleared only when the response has a default area id
                    // or location area info, so an empty answer leaves the next query in first-use
                    // mode.
                    if (isResponseValid(locationResponse)) {
                        spHolder.get(context).setFirstUseFlag(false);
                    }
                    // Called even for an invalid response, since handleResponse handles null and
                    // missing area info itself.
                    handleResponse(context, locationResponse, localChannelList,
                            NewsFeedDatabase.instance().localChannelDao());
                }

                Logger.i(TAG, "queryLocation: end.");
            } finally {
                // Completing the promise, freeing the slot and clearing the context together let
                // the next queryLocation start a fresh query with no leftover match or offline
                // flag.
                promise.complete(0, null);
                mQueryCachedPromise.set(null);
                queryLocationContext.clear();
            }
        });
        return promise;
    }

    @VisibleForTesting
    @Nullable
    protected String handleResponse(@Nullable Context context, @Nullable LocationResponse locationResponse,
                        @NonNull List<ChannelRecord> localChannelList,
                        @NonNull LocalChannelDao localChannelDao) {
        if (locationResponse == null) {
            Logger.w(TAG, "query location response is null.");
            return null;
        }

        // Position mode is stored before any matching, so it is updated even when no channel
        // matches.
        setPositionMode(context, locationResponse.getPositionMode());
        LocationAreaInfo locationAreaInfo = locationResponse.getLocationAreaInfo();
        // Without location area info the default area id is used; this branch does not change
        // mCurrentCityId or the stored area ids.
        if (locationAreaInfo == null) {
            Logger.i(TAG, "locationAreaInfo is null");
            String defaultAreaId = locationResponse.getDefaultAreaId();
            if (TextUtils.isEmpty(defaultAreaId)) {
                Logger.i(TAG, "defaultAreaId is null");
                // With an empty default area, matchAreaId takes that empty value and every
                // non-null channel is reset to its default city.
                queryLocationContext.matchAreaId = defaultAreaId;
                localChannelList.forEach(channel -> {
                    if (channel != null) {
                        notifyResetLocalChannel(channel);
                    }
                });
                return queryLocationContext.matchAreaId;
            }

            localChannelList.forEach(channel -> {
                if (channel == null) {
                    return;
                }

                String channelId = channel.getChannelId();
                if (TextUtils.isEmpty(channelId)) {
                    Logger.w(TAG, "channelId is empty.");
                    return;
                }

                // If several channels match, matchAreaId keeps the default area id from the last
                // one that did.
                LocalChannelRecord channelRecord = queryValidLocalChannelRecord(
                        localChannelDao, channelId, defaultAreaId);
                if (channelRecord != null) {
                    queryLocationContext.matchAreaId = defaultAreaId;
                    handleLocalChannelInfo(channelRecord, channel);
                } else {
                    notifyResetLocalChannel(channel);
                }
            });
            return queryLocationContext.matchAreaId;
        }

        String areaId = locationAreaInfo.getAreaId();
        // Set before the loop so notifyResetLocalChannel and setCityBannerShowInfo already see the
        // newly reported area.
        mCurrentCityId = areaId;
        localChannelList.forEach(channel -> {
            if (channel == null) {
                return;
            }

            String channelId = channel.getChannelId();
            if (TextUtils.isEmpty(channelId)) {
                Logger.w(TAG, "channelId is empty.");
                return;
            }

            LocalChannelRecord channelRecord = queryValidLocalChannelRecord(localChannelDao, channelId, areaId);
            if (channelRecord != null) {
                queryLocationContext.matchAreaId = areaId;
                // A direct match clears any parent area id left by an earlier query, so banner
                // logic no longer treats a parent as the current city.
                NewsFeedPreferenceManager.getInstance().setParentLocationAreaId("");
                handleLocalChannelInfo(channelRecord, channel);
            } else {
                List<RelationArea> relationAreas = locationAreaInfo.getRelationAreas();
                if (ListUtil.isEmpty(relationAreas) || relationAreas == null) {
                    Logger.e(TAG, "relationAreas is empty");
                    notifyResetLocalChannel(channel);
                    return;
                }

                // Picks the first of up to ten relation areas whose parent area has a level 1 or 2
                // record for this channel. Example: [null, A with parent P1, B with parent P2],
                // where only P2 has a record, selects B.
                RelationArea relationArea = relationAreas
                        .stream()
                        .limit(MAX_MATCH_COUNT)
                        .filter(area -> area != null
                                && queryValidLocalChannelRecord(localChannelDao,
                                channelId,
                                area.getParentAreaId()) != null)
                        .findFirst()
                        .orElse(null);

                if (relationArea == null) {
                    Logger.w(TAG, "call not find match relationArea");
                    notifyResetLocalChannel(channel);
                    return;
                }

                LocalChannelRecord parentChannelRecord
                        = queryValidLocalChannelRecord(localChannelDao, channelId, relationArea.getParentAreaId());
                if (parentChannelRecord != null) {
                    queryLocationContext.matchAreaId = relationArea.getParentAreaId();
                    Logger.i(TAG, "match parent area id: " + queryLocationContext.matchAreaId);
                    // Stores the parent area id so setCityBannerShowInfo and
                    // resetBannerShowInfoInCurrentCity treat the parent as the current city.
                    NewsFeedPreferenceManager.getInstance().setParentLocationAreaId(queryLocationContext.matchAreaId);
                    handleLocalChannelInfo(parentChannelRecord, channel);
                } else {
                    notifyResetLocalChannel(channel);
                }
            }
        });
        // Stored only after the loop, so during the loop getLocationAreaId still returns the
        // previous query's area, and banner and notify checks compare against that.
        NewsFeedPreferenceManager.getInstance().setLocationAreaId(areaId);
        Logger.i(TAG, "handleResponse end.");
        return queryLocationContext.matchAreaId;
    }

    private void handleLocalChannelInfo(@NonNull LocalChannelRecord localChannelRecord,
                                        @NonNull ChannelRecord channelRecord) {
        String cityName = localChannelRecord.getName();
        String newCityId = localChannelRecord.getCityId();
        String cityChannelId = localChannelRecord.getRegionChannelId();
        String channelId = channelRecord.getChannelId();
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(newCityId) || TextUtils.isEmpty(cityChannelId)) {
            Logger.w(TAG, "cityId or cityName or cityChannelId is null");
            return;
        }

        LocationCity locationCity = StringUtils.isNotEmpty(channelId) ? mLocalCity.get(channelId) : null;
        if (locationCity != null && TextUtils.equals(locationCity.getCityId(), newCityId)) {
            Logger.i(TAG, "no need notify listener");
            return;
        }

        setCityBannerShowInfo(channelRecord, newCityId);
        // Reads the stored area id before handleResponse overwrites it, so it captures the
        // previous area.
        mLastCityId = NewsFeedPreferenceManager.getInstance().getLocationAreaId();
        locationCity = new LocationCity(channelId, cityChannelId, newCityId, cityName);

        // An empty channel id still notifies listeners but leaves the cache alone.
        if (StringUtils.isNotEmpty(channelId)) {
            mLocalCity.put(channelId, locationCity);
        }

        notifyListeners(locationCity);
    }

    private GpsLocation ensureGpsLocationIsReady(boolean isFirstUse) {
        LocalChannelLocationConfig config = LocalChannelLocationConfig.get();
        // Passes the config's locate timeout, chosen by isFirstUse, and its location cache valid
        // time, then returns the promise's final result.
        Promise<GpsLocation> promise = GeoLocationManager.instance()
                .requestFusedLocationOnce(config.getLocateTimeoutInMillis(isFirstUse),
                        config.getLocationCacheValidTimeInMillis());
        return promise.getFinalResult();
    }

    /**
     * Switches a channel back to its default city: it unsubscribes to an empty city at level 1,
     * drops the cached city and notifies with a reset LocationCity whose region channel id is the
     * channel itself and whose city id is empty.
     */
    private void notifyResetLocalChannel(@NonNull ChannelRecord channelRecord) {
        Logger.i(TAG, "notifyLocalCity: " + channelRecord.getChannelId());
        String currentCityId = getCurrentCityId();
        // The banner info is updated with the current area whenever one is known, even if the
        // steps below are then skipped.
        if (!StringUtils.isEmpty(currentCityId)) {
            setCityBannerShowInfo(channelRecord, currentCityId);
        }

        // A channel with no saved city id is already on its default, so no unsubscribe or
        // notification is needed.
        if (StringUtils.isEmpty(channelRecord.getCityId())) {
            Logger.d(TAG, "skip, cityId is empty.");
            return;
        }

        String channelId = channelRecord.getChannelId();
        if (StringUtils.isEmpty(channelId)) {
            Logger.e(TAG, "channelId is empty.");
            return;
        }

        String channelName = channelRecord.getChannelName();
        // 切换至默认本地频道
        CityManager.instance().subscribeCity(channelId, "", CITY_ONE_LEVEL);
        LocationCity locationCity = new LocationCity(channelId, channelId, "", channelName);
        locationCity.setResetChannel(true);

        mLocalCity.remove(channelId);
        notifyListeners(locationCity);
    }

    /**
     * NotifyListeners.
     */
    @WorkerThread
    private void notifyListeners(@NonNull LocationCity locationCity) {
        // Each listener is tested against the same condition, since the values it reads do not
        // change within the loop.
        for (LocatedCityChangeListener listener : mLocatedCityChangeListeners) {
            if (listener == null) {
                continue;
            }

            Logger.i(TAG, String.format(Locale.ENGLISH,
                    "Current located cityId: %s, match area id: %s, is city offline handled: %s",
                    getCurrentCityId(),
                    queryLocationContext.matchAreaId,
                    queryLocationContext.isCityOfflineHandled));
            // 不管是否与本地缓存一致，需以优先本次请求为准进行更新，但如果更新结果已是最新就不再更新
            if (!StringUtils.equals(getCurrentCityId(), queryLocationContext.matchAreaId)
                    || !StringUtils.equals(getCurrentCityId(), NewsFeedPreferenceManager.getInstance().getLocationAreaId())
                    || (queryLocationContext.isCityOfflineHandled
                    && StringUtils.isNotEmpty(queryLocationContext.matchAreaId))) {
                listener.onLocatedCityChange(locationCity);
            }
        }
    }

    /**
     * Get name for the city whose channel id is [channelId].
     *
     * @param localChannelId id of the channel.
     * @return city name if found, otherwise return null
     */
    @Nullable
    public String getCurrentCityNameByChannelId(@Nullable String localChannelId) {
        return Optional.ofNullable(localChannelId)
                .map(mLocalCity::get)
                .map(locationCity -> locationCity.getCityName())
                .orElse(null);
    }

    /**
     * Get city id for the city whose channel id is [channelId].
     *
     * @param localChannelId id of the channel.
     * @return city id if found, otherwise return null.
     */
    @Nullable
    public String getCurrentCityIdByChannelId(@Nullable String localChannelId) {
        return Optional.ofNullable(localChannelId)
                .map(mLocalCity::get)
                .map(LocationCity::getCityId)
                .orElse(null);
    }

    /**
     * Get history local cities of the channel.
     */
    @WorkerThread
    public List<LocalChannelRecord> getHistoryLocalCity(String channelId) {
        // A null channel id returns an immutable empty list; otherwise the DAO history is
        // deduplicated by city id.
        Logger.i(TAG, "getHistoryLocalCity, channelId is " + channelId);

        if (channelId == null) {
            Logger.w(TAG, "channelId is invalid.");
            return Collections.emptyList();
        }

        LocalChannelDao localChannelRecordDao = NewsFeedDatabase.instance().localChannelDao();
        List<LocalChannelRecord> history = localChannelRecordDao.queryHistoryCity(channelId);
        return getHistoryList(history);
    }

    /**
     * getCurrentCityId.
     */
    public String getCurrentCityId() {
        // Empty string instead of null, so callers can compare it without null checks.
        return Optional.ofNullable(mCurrentCityId).orElse("");
    }

    /**
     * Get last local city id.
     *
     * @return last city id.
     */
    @Nullable
    public String getLastLocalCityId() {
        return mLastCityId;
    }

    /**
     * Get positioning way, 0 positioning by GPS, 1 by COUNTRY, INVALID_POSITION_MODE by none or else.
     *
     * @param context context for querying local data.
     * @return positioning way.
     */
    @Nullable
    public Integer getPositionMode(@Nullable Context context) {
        if (context == null) {
            return null;
        }

        // Anything stored other than 0 or 1, including the -1 default when nothing is stored,
        // makes this return null.
        int temp = spHolder.get(context).getLastPositionMode(INVALID_POSITION_MODE);
        switch (temp) {
            case POSITION_MODE_GPS:
                return POSITION_MODE_GPS;
            case POSITION_MODE_IP:
                return POSITION_MODE_IP;
            default:
                return null;
        }
    }

    /**
     * Write positioning way into local data for future usage.
     *
     * @param context      context for updating local data.
     * @param positionMode new positioning way.
     */
    private void setPositionMode(@Nullable Context context, @Nullable Integer positionMode) {
        if (context == null) {
            return;
        }

        // A null or unknown mode is stored as -1, so a later getPositionMode returns null rather
        // than a stale mode.
        if (positionMode == null
                || positionMode != POSITION_MODE_GPS && positionMode != POSITION_MODE_IP) {
            spHolder.get(context).setLastPositionMode(INVALID_POSITION_MODE);
            return;
        }

        spHolder.get(context).setLastPositionMode(positionMode);
    }

    @NonNull
    private List<LocalChannelRecord> getHistoryList(@Nullable List<LocalChannelRecord> historyCity) {
        // Keeps the first record seen for each city id, in DAO order. Example: cities [X, Y, X]
        // give the records for [X, Y].
        if (historyCity == null || ListUtil.isEmpty(historyCity)) {
            return new ArrayList<>();
        }

        Set<String> cityIdSet = new HashSet<>();
        List<LocalChannelRecord> historyLocalCities = new ArrayList<>();
        for (LocalChannelRecord localChannelRecord : historyCity) {
            if (cityIdSet.add(localChannelRecord.getCityId())) {
                historyLocalCities.add(localChannelRecord);
            }
        }

        return historyLocalCities;
    }

    /**
     * ClearHistoryLocalCity.
     */
    @WorkerThread
    public void clearHistoryLocalCity(String channelId) {
        Logger.i(TAG, "clearHistoryLocalCity begin.");
        // Sets the last cancel-subscribe time to 0 on the records returned by getHistoryLocalCity
        // and writes them back in one update.
        List<LocalChannelRecord> historyCityList = getHistoryLocalCity(channelId);
        if (ListUtil.isEmpty(historyCityList)) {
            Logger.w(TAG, "clearHistoryLocalCity, historyCity list is empty.");
            return;
        }

        List<LocalChannelRecord> clearHistoryCity = new ArrayList<>();
        for (LocalChannelRecord localChannelRecord : historyCityList) {
            if (localChannelRecord == null) {
                continue;
            }

            localChannelRecord.setLastCancelSubscriberTime(0L);
            clearHistoryCity.add(localChannelRecord);
        }
        LocalChannelDao localChannelRecordDao = NewsFeedDatabase.instance().localChannelDao();
        localChannelRecordDao.updateRecord(clearHistoryCity);
        Logger.i(TAG, "clearHistoryLocalCity end.");
    }

    /**
     * IsFirstUseLocalCityChannel.
     */
    private boolean isFirstUseLocalCityChannel(@NonNull Context context) {
        // First use needs the stored flag to be true and the stored banner JSON to be empty or to
        // decode to an empty map; any saved banner info counts as earlier use.
        boolean isFirstUse = spHolder.get(context).getFirstUseFlag();
        if (!isFirstUse) {
            Logger.i(TAG, "isFirstUseLocalCityChannel: Not first use cuz flag is true.");
            return false;
        }

        String cityBannerInfo = NewsFeedPreferenceManager.getInstance().getCityBannerShowInfo();
        if (StringUtils.isEmpty(cityBannerInfo)) {
            Logger.i(TAG, "isFirstUseLocalCityChannel: cityBannerInfo is empty");
            return true;
        }

        final Map<String, Pair<String, Boolean>> map =
                GsonUtils.instance().fromJson(cityBannerInfo, new TypeToken<Map<String,
                        Pair<String, Boolean>>>() {
                }.getType());
        if (map == null || map.isEmpty()) {
            Logger.i(TAG, "isFirstUseLocalCityChannel: No cityBannerInfo in map");
            return true;
        }

        Logger.i(TAG, "isFirstUseLocalCityChannel: Not first cuz city banner is not empty.");
        return false;
    }

    /**
     * Decides needShowBanner for a channel. Since && binds tighter than ||, the "same city" branch
     * runs when cityId equals the stored area, or when it equals the parent area and a stored area
     * exists. The whole map is persisted as JSON at the end.
     */
    public void setCityBannerShowInfo(@NonNull ChannelRecord channelRecord, @NonNull String cityId) {
        String channelId = channelRecord.getChannelId();
        int cityType = channelRecord.getCityType();
        Pair<String, Boolean> pair = getLocationInfoByChannelId(channelId);
        String oldCityId = NewsFeedPreferenceManager.getInstance().getLocationAreaId();
        Logger.i(TAG, "cityType : " + cityType + ",cityId :" + cityId
                + ",oldCityId :" + oldCityId
                + "parentAreaId: " + getCurrentParentAreaId()
                + "originAreaId: " + mCurrentCityId);

        if (TextUtils.equals(cityId, oldCityId)
                || TextUtils.equals(cityId, getCurrentParentAreaId())
                && StringUtils.isNotEmpty(oldCityId)) {
            if (cityType == CITY_TWO_LEVEL) {
                // The earlier flag is read from the persisted JSON, not from the in-memory map,
                // and defaults to false when the channel has no entry.
                final boolean needShowBanner = Optional.ofNullable(pair).map(p -> p.second).orElse(false);
                // The current area differs from the stored one while cityId matched, which means
                // the match went through the parent area; the banner is then forced on.
                if (!TextUtils.equals(mCurrentCityId, oldCityId)) {
                    Logger.i(TAG, "set banner to true in case of switching offline city in online province.");
                    cityBannerShowInfo.put(channelId, new Pair<>(cityId, true));
                } else {
                    Logger.i(TAG, String.format(Locale.ENGLISH, "set banner to %s not in case of "
                            + "switching offline city in online province.", needShowBanner));
                    cityBannerShowInfo.put(channelId, new Pair<>(cityId, needShowBanner));
                }
            } else {
                cityBannerShowInfo.put(channelId, new Pair<>(cityId, false));
            }
        } else {
            // 当前城市跟上一次更新的城市不一致
            if (cityType == CITY_TWO_LEVEL) {
                cityBannerShowInfo.put(channelId, new Pair<>(cityId, true));
            } else {
                boolean needNotifyFlag = LocalChannelLocationConfig.get().isShowNotifyFlagAfterLocalChannelChange();
                cityBannerShowInfo.put(channelId, new Pair<>(cityId, needNotifyFlag));
            }
        }
        NewsFeedPreferenceManager.getInstance().setCityBannerShowInfo(GsonUtils.instance().toJson(cityBannerShowInfo));
    }

    public void resetBannerShowInfoInCurrentCity(@Nullable Bundle data) {
        // Turns off the banner for the channel showing the current area, or failing that the
        // parent area, then persists the map.
        String cityIdTemp = getCurrentCityId();
        Logger.i(TAG, "resetBannerShowInfo for cityId: " + cityIdTemp);
        final AtomicReference<Pair<String, Boolean>> pair = new AtomicReference<>(null);
        final AtomicReference<String> channelId = new AtomicReference<>(null);
        // If several channels map to the same city, the last one in the HashMap's iteration order
        // is chosen, and that order is not defined.
        cityBannerShowInfo.forEach((s, sBooleanPair) -> {
            if (StringUtils.equals(cityIdTemp, sBooleanPair.first)) {
                channelId.set(s);
                pair.set(sBooleanPair);
            }
        });
        
        if (channelId.get() == null || pair.get() == null) {
            final String parentAreaId = getCurrentParentAreaId();
            Logger.i(TAG, "resetBannerShowInfo for parentAreaId: " + parentAreaId);
            cityBannerShowInfo.forEach((s, sBooleanPair) -> {
                if (StringUtils.equals(parentAreaId, sBooleanPair.first)) {
                    channelId.set(s);
                    pair.set(sBooleanPair);
                }
            });
        }

        if (channelId.get() != null && pair.get() != null) {
            cityBannerShowInfo.put(channelId.get(), new Pair<>(pair.get().first, false));

            NewsFeedPreferenceManager.getInstance()
                    .setCityBannerShowInfo(GsonUtils.instance().toJson(cityBannerShowInfo));
        }

        // 点击类型为15时，清理缓存和sp上的定位信息
        Optional.ofNullable(data)
                .map(bundle -> bundle.getInt("click_type", 0))
                .filter(i -> i == 15)
                .ifPresent(i -> clearLocationInfo(channelId.get()));
    }

    /**
     * Get area id of the city [channelId] was resided in.
     *
     * @param channelId channelId of the city.
     * @return areaId of the city when it was the last time located.
     */
    @Nullable
    public Pair<String, Boolean> getLocationInfoByChannelId(@NonNull String channelId) {
        // Reads the persisted JSON, so it reflects the last write from any path. It returns null
        // when the JSON is empty or cannot be decoded, or when the channel has no entry.
        String cityBannerInfo = NewsFeedPreferenceManager.getInstance().getCityBannerShowInfo();
        if (TextUtils.isEmpty(cityBannerInfo)) {
            return null;
        }

        Map<String, Pair<String, Boolean>> map = GsonUtils.instance().fromJson(cityBannerInfo, LOCATION_INFO_TYPE);
        if (map == null) {
            return null;
        }

        Pair<String, Boolean> locationInfo = map.get(channelId);
        if (locationInfo != null) {
            Logger.i(TAG, "channelId : " + channelId + ", cityId :" + locationInfo.first + ", needShowBanner :"
                    + locationInfo.second);
        }
        return locationInfo;
    }

    public void saveLocationInfoByChannelId(@NonNull String channelId, @NonNull Pair<String, Boolean> locationInfo) {
        // Replaces the channel's entry and rewrites the whole stored map, so in-memory and
        // persisted data agree after each call.
        cityBannerShowInfo.put(channelId, locationInfo);
        NewsFeedPreferenceManager.getInstance().setCityBannerShowInfo(GsonUtils.instance().toJson(cityBannerShowInfo));
    }

    private String getCurrentParentAreaId() {
        // Empty string instead of null, so the TextUtils and StringUtils comparisons in the banner
        // logic work with no null checks.
        return Optional.ofNullable(NewsFeedPreferenceManager.getInstance().getParentLocationAreaId())
                .orElse("");
    }

    private boolean isResponseValid(@Nullable LocationResponse locationResponse) {
        // A response counts as valid when it has a non-empty default area id or non-null location
        // area info; queryLocation clears the first-use flag only in that case.
        return Optional.ofNullable(locationResponse)
                .filter(response -> !StringUtils.isEmpty(response.getDefaultAreaId())
                        || response.getLocationAreaInfo() != null)
                .isPresent();
    }

    @WorkerThread
    private void handleOfflineCity(@Nullable List<ChannelRecord> channelList) {
        if (channelList == null || ListUtil.isEmpty(channelList)) {
            return;
        }

        Logger.i(TAG, "handleOfflineCity");
        for (ChannelRecord channelRecord : channelList) {
            if (channelRecord == null) {
                continue;
            }

            String cityId = channelRecord.getCityId();
            String channelId = channelRecord.getChannelId();
            if (StringUtils.isEmpty(cityId) || StringUtils.isEmpty(channelId)) {
                Logger.d(TAG, "skip, cityId or channelId is empty, channelId: " + channelId);
                continue;
            }

            LocalChannelDao localChannelRecordDao = NewsFeedDatabase.instance().localChannelDao();
            LocalChannelRecord channelRecordInDb
                    = queryValidLocalChannelRecord(localChannelRecordDao, channelId, cityId);
            if (channelRecordInDb == null) {
                Logger.i(TAG, "The cityId has been brought offline, channelId: " + channelId
                        + " , cityId:" + cityId);
                queryLocationContext.isCityOfflineHandled = true;
                // 清理已下线城市：取消订阅，重置本地频道id
                notifyResetLocalChannel(channelRecord);
            }
        }
    }

    @WorkerThread
    private LocalChannelRecord queryValidLocalChannelRecord(@NonNull LocalChannelDao dao,
                                                            String channelId,
                                                            @Nullable String areaId) {
        // Limits matches to level 1 and level 2 cities, so records of any other level count as not
        // found for every caller.
        List<Integer> cityTypes = new ArrayList<>();
        cityTypes.add(CITY_ONE_LEVEL);
        cityTypes.add(CITY_TWO_LEVEL);
        return dao.queryLocalChannelRecordInLevels(channelId, areaId, cityTypes);
    }

    private boolean canQueryLocation() {
        // Both counts must be positive, meaning channel and local channel data are present before
        // location is queried.
        return NewsFeedDatabase.instance().channelDao().countAll() > 0
                && NewsFeedDatabase.instance().localChannelDao().countAll() > 0;
    }

    private void clearLocationInfo(@Nullable String channelId) {
        // The cached city is removed only for a known channel, but the stored area and parent area
        // ids are cleared either way.
        if(channelId != null) {
            mLocalCity.remove(channelId);
        }
        NewsFeedPreferenceManager.getInstance().setLocationAreaId("");
        NewsFeedPreferenceManager.getInstance().setParentLocationAreaId("");
    }

    public boolean isLastQueryTriggeredByEnterLocalChannel() {
        // Also true for the permission-granted trigger, and true even when that call stopped on
        // the config or interval check.
        return mLastQueryMode == LOCATE_MODE_LOCAL_CHANNEL || mLastQueryMode == LOCATE_MODE_PERMISSION_GRANTED;
    }
}
