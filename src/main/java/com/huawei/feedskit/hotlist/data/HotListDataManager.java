/*
 * Fetches hot list data per numbered source from a server, keeps it in the database through one of
 * two HotListData holders, and delivers results to listeners on the UI thread. A query goes from
 * query or forceQuery through queryInner, which may first emit cached rows, then to queryHotList,
 * which throttles by in-flight request and interval before posting. The response passes through
 * processResponse and processData into the holder's processResponse, and onHotListUpdate fans it
 * out. The settings map, the per-source request map and the lazily created holders are shared by
 * these steps. A separate static path feeds the widget one record at a time.
 */
package com.huawei.feedskit.hotlist.data;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.hotlist.HotListInfo;
import com.huawei.feedskit.data.model.hotlist.HotListResponse;
import com.huawei.feedskit.data.model.hotlist.HotListSuccessData;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowHotListRecord;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.hotlist.HotLists.HotListSettings;
import com.huawei.feedskit.hotlist.api.data.HotListDataListener;
import com.huawei.feedskit.hotlist.api.data.IHotListData;
import com.huawei.feedskit.hotlist.data.impl.HotListDataHw;
import com.huawei.feedskit.hotlist.data.impl.HotListDataThird;
import com.huawei.feedskit.hotlist.network.HotListConfigServer;
import com.huawei.feedskit.hotlist.network.HotListNetWork;
import com.huawei.feedskit.hotlist.preference.HotListPreferenceManager;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListDatabase;
import com.huawei.feedskit.hotlist.repository.HwZalneLixLinkInfo;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements IHotListData, so listeners and queries can be reached through that interface while
 * widget, init and config methods are public extras.
 */
public class HotListDataManager implements IHotListData {
    private static final String TAG = "HotListDataManager";

    private static final long MILLIS_OF_SECOND = 1000L; // 1 second

    private static final int HOT_LIST_DEFAULT_REQUEST_NUM = 10;

    private static final int HOT_SEARCH_DEFAULT_REQUEST_NUM = 30;

    private static final String HOT_LIST_URL_PATH = "/infoflow/v1/hot_list";

    /**
     * Posts hot list requests to the server URL given at construction, or to whatever
     * HotListConfigServer uses when that URL is null.
     */
    private final @NonNull HotListConfigServer<HotListSuccessData> configServer;

    private final @NonNull HotListPreferenceManager preferenceManager;

    /**
     * Per source, the time a request was posted and its promise; queryHotList reads it to skip a
     * request while one is running or the interval has not passed.
     */
    private final @NonNull Map<Integer, Pair<Long, Promise<HttpResult>>> requestPromise =
            new HashMap<>();

    private final @NonNull HotListDatabase<ThirdPartyHotListRecord> thirdHotListDatabase;

    private final @NonNull HotListDatabase<InfoFlowHotListRecord> hwHotListDatabase;

    /**
     * Stays null until saveSettings receives a non-null map, so every reader guards against null.
     */
    private @Nullable Map<Integer, HotListSettings> hotListSettingsMap;

    /**
     * Created on first use by getHotListDataHw with double-checked locking; volatile makes the
     * finished object visible to other threads.
     */
    private @Nullable volatile HotListDataHw hotListDataHw;

    private @Nullable volatile HotListDataThird hotListDataThird;

    /**
     * Receives widget updates from notifyDataChange, and from processData when the Hw holder
     * clears or processes data.
     */
    private @Nullable WidgetHotListCallback widgetHotListCallback;

    /**
     * Copy-on-write, so the UI-thread loop in onHotListUpdate walks a snapshot even if listeners
     * are added or removed meanwhile.
     */
    private final @NonNull CopyOnWriteArrayList<HotListDataListener> hotListDataListenerList =
            new CopyOnWriteArrayList<>();

    public HotListDataManager(
            final @NonNull HotListPreferenceManager preferenceManager,
            final @NonNull HotListNetWork hotListNetWork,
            final @NonNull HotListDatabase<InfoFlowHotListRecord> hwHotListDatabase,
            final @NonNull HotListDatabase<ThirdPartyHotListRecord> thirdHotListDatabase,
            final @Nullable String serverUrl,
            final @Nullable Map<Integer, HotListSettings> hotListSettingsMap) {
        // The server type is fixed to HotListSuccessData, the class later passed to getResponse to
        // parse replies.
        this.configServer = new HotListConfigServer<HotListSuccessData>(hotListNetWork, serverUrl);
        this.preferenceManager = preferenceManager;
        this.thirdHotListDatabase = thirdHotListDatabase;
        this.hwHotListDatabase = hwHotListDatabase;
        // Settings are copied into this object's own map rather than keeping the caller's map.
        saveSettings(hotListSettingsMap);
    }

    /**
     * Static, so it works without an instance; a null callback is logged and nothing is queued.
     */
    public static void getNextHotListFromDb(@Nullable final WidgetHotListCallback callback) {
        if (callback == null) {
            Logger.i(TAG, "getNextHotListFromDb : WidgetHotListCallback is null!");
            return;
        }
        // Runs on the database executor inside one transaction, so reading the next record and
        // updating its shown flags happen together.
        FeedsKitExecutors.instance().db().submit(
                () -> NewsFeedDatabase.instance().runInTransaction(() -> {
                    InfoFlowHotListRecord infoFlowHotListRecord =
                            NewsFeedDatabase.instance().infoFlowHotListDao().getWidgetNextHotList();
                    // Stays false when the DAO returns no record, so the code below falls to the
                    // failure log without touching the record.
                    boolean isShown = false;
                    if (infoFlowHotListRecord != null) {
                        isShown = callback.onReceivedHotList(
                                HwZalneLixLinkInfo.buildHwZalneLixLinkInfo(infoFlowHotListRecord));
                    }
                    // The shown flags change only when the callback reports true, so a record the
                    // widget refused is offered again next time.
                    if (isShown) {
                        if (infoFlowHotListRecord.getHasWidgetShow() == 1) {
                            // 为全部已show情况，则重置其他所有热点事件为未show
                            NewsFeedDatabase.instance().infoFlowHotListDao().resetOtherHasShownById(
                                    infoFlowHotListRecord.getId());
                        } else {
                            NewsFeedDatabase.instance().infoFlowHotListDao()
                                    .updateHotListHasShownById(infoFlowHotListRecord.getId());
                        }
                    } else {
                        Logger.i(TAG, "nextHotList show fail");
                    }
                }));
    }

    @Override
    public synchronized void addDataChangeListener(final HotListDataListener listener) {
        // Duplicates are refused by contains, so each listener is notified at most once per update
        // from this list.
        if (listener == null || hotListDataListenerList.contains(listener)) {
            Logger.w(TAG, "addListener, listener is null or has add listener");
            return;
        }
        hotListDataListenerList.add(listener);
    }

    @Override
    public void forceQuery(
            final int source, final boolean useCache, final @Nullable HotListDataListener listener) {
        // Passes forceQuery as true, which bypasses the enabled check and reads the cache even
        // when no modify time is stored.
        queryInner(source, useCache, true, listener);
    }

    /**
     * Sends one network query per enabled setting, each with that source's stored modify time;
     * does nothing until settings exist.
     */
    public void init() {
        if (hotListSettingsMap == null) {
            Logger.w(TAG, "init, hotListSettingsMap is null");
            return;
        }
        for (final HotListSettings value : hotListSettingsMap.values()) {
            if (value == null) {
                Logger.e(TAG, "setting is null");
                continue;
            }
            if (!value.isHotListEnable()) {
                Logger.i(TAG, "hotList is disable, source: " + value.getHotListSource());
                continue;
            }
            // Calls queryHotList directly, so no cached rows are emitted first and no listener is
            // attached.
            queryHotList(value.getHotListSource(), getHotListDataBySource(value.getHotListSource()),
                    null);
        }
    }

    public void notifyDataChange() {
        // Only re-reads the next database record for the widget; no network request is made here.
        getNextHotListFromDb(widgetHotListCallback);
    }

    @Override
    public void query(
            final int source, final boolean useCache, final @Nullable HotListDataListener listener) {
        queryInner(source, useCache, false, listener);
    }

    public void queryHwHotList() {
        // Source 0 with the modify time kept in preferences, sent without a listener.
        queryHotList(0, preferenceManager.getHwHotListModifyTime(),
                null);
    }

    @Override
    public synchronized void removeDataChangeListener(final HotListDataListener listener) {
        if (listener != null) {
            hotListDataListenerList.remove(listener);
        }
    }

    public void setWidgetHotListCallback(final WidgetHotListCallback widgetHotListCallback) {
        if (this.widgetHotListCallback == widgetHotListCallback) {
            Logger.i(TAG, "same callback");
            return;
        }
        this.widgetHotListCallback = widgetHotListCallback;
    }

    /**
     * Compares each new setting with the currently stored one before saveSettings replaces it, so
     * the comparison must come first.
     */
    public final synchronized void updateConfigs(final @NonNull Map<Integer, HotListSettings> hotListSettings) {
        for (final HotListSettings value : hotListSettings.values()) {
            if (value == null) {
                continue;
            }
            // When the request count changes, the stored modify time and the last request time
            // both drop to 0, so the next query is sent right away and cannot be answered as
            // unchanged; e.g. a count going from 10 to 20 resets both.
            final int hotListSource = value.getHotListSource();
            // new config request num is different.
            if (getRequestNumBySource(hotListSource) != value.getRequestNum()) {
                // set data last modify time to 0.
                getHotListDataBySource(hotListSource).setHotListModifyTime(0, hotListSource);
                // set request promise last result to 0.
                Optional.ofNullable(requestPromise.get(hotListSource)).ifPresent(promise -> {
                    // The existing promise is kept, so a request still running continues to block
                    // a new one.
                    requestPromise.put(hotListSource, new Pair<>(0L, promise.second));
                });
            }
        }
        // Entries missing from the new map stay in the stored map, since saveSettings only puts.
        saveSettings(hotListSettings);
    }

    /**
     * Resolves source 99 through getRealSource first; a real source of 0 maps to the Hw holder and
     * every other value to the third-party holder.
     */
    private @NonNull HotListData<?> getHotListDataBySource(final int requestSource) {
        if (getRealSource(requestSource) == 0) {
            return getHotListDataHw();
        }
        return getHotListDataThird();
    }

    /**
     * Locks on the class object, so the lock is shared with every instance and with
     * getHotListDataThird.
     */
    private HotListDataHw getHotListDataHw() {
        if (hotListDataHw == null) {
            synchronized (HotListDataManager.class) {
                if (hotListDataHw == null) {
                    hotListDataHw = new HotListDataHw(preferenceManager, hwHotListDatabase);
                }
            }
        }
        return hotListDataHw;
    }

    private HotListDataThird getHotListDataThird() {
        if (hotListDataThird == null) {
            synchronized (HotListDataManager.class) {
                if (hotListDataThird == null) {
                    hotListDataThird = new HotListDataThird(preferenceManager, thirdHotListDatabase);
                }
            }
        }
        return hotListDataThird;
    }

    /**
     * Interval in seconds from the settings, 0 when settings or the entry are absent.
     */
    private long getIntervalBySource(final int source) {
        return Optional.ofNullable(hotListSettingsMap)
                .map(map -> map.get(source))
                .map(HotListSettings::getInterval)
                .orElse(0L);
    }

    /**
     * Source 99 is replaced by the last cloud source stored in preferences unless that value is
     * itself 99; e.g. 99 with stored 5 gives 5, 99 with stored 99 gives 99, and 3 always stays 3.
     */
    private int getRealSource(final int source) {
        final int latestCloudSource = preferenceManager.getLatestCloudSource();
        return source == 99
                && latestCloudSource != 99
                ? latestCloudSource
                : source;
    }

    /**
     * Falls back to 30 for source 80 and 10 for any other source when no setting exists; e.g.
     * source 80 with no settings gives 30.
     */
    private int getRequestNumBySource(final int source) {
        int defaultRequestNum = HOT_LIST_DEFAULT_REQUEST_NUM;
        if (source == 80) {
            defaultRequestNum = HOT_SEARCH_DEFAULT_REQUEST_NUM;
        }
        return Optional.ofNullable(hotListSettingsMap)
                .map(map -> map.get(source))
                .map(HotListSettings::getRequestNum)
                .orElse(defaultRequestNum);
    }

    /**
     * Blocking database read, so it must run off the UI thread; the mapped list keeps the DAO's
     * sort.
     */
    @WorkerThread
    public static List<ZalneLix> getThirdHotList(final int source, final int hotListRequestNum) {
        // Asks the DAO for one more row than requested, so 10 yields up to 11 records.
        final List<ThirdPartyHotListRecord> thirdPartyHotListRecordList =
                NewsFeedDatabase.instance()
                        .thirdPartyHotListDao()
                        .getLimitSourceSortByTypeAndOrder(source, hotListRequestNum + 1);
        return FuncUtil.map(
                thirdPartyHotListRecordList, new HotListDataThird.ThirdPartyRecordToZalneLix());
    }

    /**
     * A missing map or a missing entry both count as disabled.
     */
    private boolean isHotListEnable(final int source) {
        if (hotListSettingsMap == null) {
            Logger.e(TAG, "hotListSettingMap is null, source: " + source);
            return false;
        }
        final HotListSettings setting = hotListSettingsMap.get(source);
        if (setting == null) {
            Logger.w(TAG, "hot list setting is null, source: " + source);
            return false;
        }
        return setting.isHotListEnable();
    }

    /**
     * Stamps each non-null entry with modifyTime before dispatch, so listeners see the same time
     * on every entry as the callback argument.
     */
    private void onHotListUpdate(final int requestSource,
            final int code, final @Nullable List<ZalneLix> data, final long modifyTime,
            final @Nullable HotListDataListener zalneLixLinkInfosListener) {
        Logger.i(TAG, "onHotListUpdate, resultCode: " + code + ", data size: "
                        + (data != null ? data.size() : 0) + ", modifyTime: " + modifyTime
                        + ", requestSource: " + requestSource);
        if (data != null && !ListUtil.isEmpty(data)) {
            for (ZalneLix entity : data) {
                Optional.ofNullable(entity).ifPresent(hotListEntity -> {
                    hotListEntity.setLastUpdateTime(modifyTime);
                });
            }
        }
        // The per-call listener is notified before the registered listeners, and both run on the
        // UI thread.
        ThreadUtils.runOnUiThread(() -> {
            if (zalneLixLinkInfosListener != null) {
                zalneLixLinkInfosListener.onReceivedHostEvents(
                        requestSource, code, modifyTime, data);
            }
            if (!ListUtil.isEmpty(hotListDataListenerList)) {
                for (HotListDataListener listener : hotListDataListenerList) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onReceivedHostEvents(requestSource, code, modifyTime, data);
                }
            }
        });
    }

    private void processCallback(final int requestSource, final int code, final @Nullable List<ZalneLix> data, final long modifyTime, final @Nullable HotListDataListener zalneLixLinkInfosListener) {
        onHotListUpdate(requestSource, code, data, modifyTime, zalneLixLinkInfosListener);
    }

    /**
     * Handles replies with code 200 or 410 and chooses between clearing, reporting unchanged, or
     * storing new data.
     */
    private void processData(final int requestSource, final int code, final @Nullable HotListSuccessData data, final @Nullable HotListDataListener zalneLixLinkInfosListener) {
        HotListData<?> hotListData = getHotListDataBySource(requestSource);
        // Read before anything changes so the empty and unchanged branches can report the previous
        // time.
        long lastModifyTime = hotListData.getHotListModifyTime(requestSource);
        // Only the first HotListInfo of the list is used; a null body, null list or empty list all
        // lead to the invalid branch.
        Optional<HotListInfo> hotListInfoOptional =
                Optional.ofNullable(data)
                        .map(HotListSuccessData::getHotListInfoList)
                        .filter(hotListInfoList -> !ListUtil.isEmpty(hotListInfoList))
                        .map(hotListInfoList -> hotListInfoList.get(0));
        if (!hotListInfoOptional.isPresent()) {
            Logger.w(TAG, "response data is invalid!");
            // Clears data under the resolved source, so a request for 99 clears whatever source it
            // currently maps to.
            hotListData.clearData(getRealSource(requestSource));
            // The widget is told there is nothing only when the cleared holder is the Hw one.
            if (widgetHotListCallback != null && hotListData instanceof HotListDataHw) {
                widgetHotListCallback.onReceivedHotList(null);
            }
            processCallback(requestSource,
                    code,
                    null,
                    lastModifyTime,
                    zalneLixLinkInfosListener);
            return;
        }
        HotListInfo hotListInfo = hotListInfoOptional.get();
        String cloudSourceStr = hotListInfo.getHotListSource();
        // A missing or non-numeric source ends processing here without calling processCallback.
        if (cloudSourceStr == null) {
            Logger.e(TAG, "cloudSource is null.");
            return;
        }
        int cloudSource = -1;
        try {
            cloudSource = Integer.parseInt(cloudSourceStr);
        } catch (final NumberFormatException e) {
            Logger.e(TAG, "cloudSource invalid.");
            return;
        }
        // SafeUnbox turns the boxed update time into a primitive; the unchanged test below
        // compares against it.
        long rspModifyTime = SafeUnbox.unbox(hotListInfo.getLastUpdateTime());
        Logger.i(
                TAG,
                "rspModifyTime: "
                        + rspModifyTime
                        + ", lastModifyTime: "
                        + lastModifyTime
                        + ", cloudSource = "
                        + cloudSource
                        + ", requestSource = "
                        + requestSource);
        // Counts as unchanged only when both time and source match; e.g. stored 1000 and reply
        // 1000 for source 3 from cloud source 3 gives 304 with no data, while reply source 5 for
        // request 99 goes to the else branch.
        if (lastModifyTime == rspModifyTime && requestSource == cloudSource) {
            processCallback(requestSource,
                    304,
                    null,
                    lastModifyTime,
                    zalneLixLinkInfosListener);
        } else {
            // The holder is picked by the source the server returned, yet the time is stored under
            // the requested source, which is what later queries for that request source read.
            final HotListData<?> hotListData2 = getHotListDataBySource(cloudSource);
            hotListData2.setHotListModifyTime(rspModifyTime, requestSource);
            if (requestSource == 99) {
                //cache latest success update cloudSource for the combined source
                preferenceManager.setLatestCloudSource(cloudSource);
            }
            // The holder's processResponse is given the request count for the requested source,
            // and its list is sent with the reply's time.
            processCallback(requestSource,
                    code,
                    hotListData2.processResponse(
                            hotListInfo,
                            getRequestNumBySource(requestSource),
                            cloudSource,
                            widgetHotListCallback),
                    rspModifyTime,
                    zalneLixLinkInfosListener);
        }
    }

    /**
     * Maps a parsed reply to a callback code: failure and unknown codes become 500, 304 reports
     * the caller's time with no data, 200 and 410 go to processData.
     */
    private void processResponse(final int requestSource, final HotListResponse<HotListSuccessData> result, final long lastModifyTime, final @Nullable HotListDataListener zalneLixLinkInfosListener) {
        if (!result.isSuccess()) {
            Logger.i(TAG, "promise fail.");
            processCallback(requestSource,
                    500,
                    null,
                    lastModifyTime,
                    zalneLixLinkInfosListener);
            return;
        }
        final int httpCode = result.getHttpCode();
        final HotListSuccessData responseData = result.getData();

        Logger.i(TAG, "response httpCode: " + httpCode + ", requestSource = " + requestSource);
        if (httpCode == 410) {
            processData(requestSource, 410, responseData, zalneLixLinkInfosListener);
        } else if (httpCode == 304) {
            processCallback(requestSource,
                    304, null, lastModifyTime, zalneLixLinkInfosListener);
        } else if (httpCode == 200) {
            processData(requestSource, 200, responseData, zalneLixLinkInfosListener);
        } else {
            Logger.w(TAG, "response is 500 or other error! code: " + httpCode);
            processCallback(requestSource,
                    500,
                    null,
                    lastModifyTime,
                    zalneLixLinkInfosListener);
        }
    }

    /**
     * Uses the modify time the holder stores for this source as the value sent with the request.
     */
    private synchronized void queryHotList(
            final int source, final @NonNull HotListData<?> hotListData, final @Nullable HotListDataListener listener) {
        queryHotList(source, hotListData.getHotListModifyTime(source), listener);
    }

    /**
     * Non-forced queries return early when the source is disabled.
     */
    private void queryInner(final int source, final boolean useCache, final boolean forceQuery, final @Nullable HotListDataListener listener) {
        if (!forceQuery && !isHotListEnable(source)) {
            Logger.i(TAG, "query hot list but setting is disable, source: " + source);
            return;
        }
        final HotListData<?> hotListData = getHotListDataBySource(source);
        long lastModifyTime = hotListData.getHotListModifyTime(source);
        Logger.i(TAG, "query, useDataCache: " + useCache + ", lastModifyTime: " + lastModifyTime + ", source: " + source);
        // Skips the cache when useCache is false, and also for a normal query that has no stored
        // modify time yet.
        if (!useCache || (!forceQuery && lastModifyTime <= 0)) {
            queryHotList(source, hotListData, listener);
        } else {
            // Reads the cache on the database executor, emits it with code 200 only if it is
            // non-empty, and then always queries the network, so a listener can be called twice.
            FeedsKitExecutors.instance()
                    .db()
                    .promise(() -> {
                        final List<ZalneLix> result =
                                hotListData.getHotListWithSortAndLimit(
                                        getRealSource(source), getRequestNumBySource(source));
                        Logger.i(TAG, "cache size=" + ListUtil.getSize(result));
                        if (!ListUtil.isEmpty(result)) {
                            onHotListUpdate(source, 200, result, lastModifyTime,
                                    listener);
                        }
                    })
                    .thenAccept(result -> queryHotList(source, hotListData, listener));
        }
    }

    /**
     * A null map is ignored and keeps the current settings.
     */
    private void saveSettings(final @Nullable Map<Integer, HotListSettings> hotListSettings) {
        if (hotListSettings == null) {
            Logger.i(TAG, "settingsMap is null!");
            return;
        }
        // The map is created lazily on the first non-null input.
        if (hotListSettingsMap == null) {
            hotListSettingsMap = new HashMap<>();
        }
        for (Map.Entry<Integer, HotListSettings> entry : hotListSettings.entrySet()) {
            // Copies each setting so later changes to the caller's object do not reach the stored
            // one.
            final HotListSettings setting = new HotListSettings(entry.getValue());
            hotListSettingsMap.put(entry.getKey(), setting);
            Logger.i(TAG, "saveSettings: source = " + entry.getKey() + ", enable = "
                            + setting.isHotListEnable() + ", num = " + setting.getRequestNum()
                            + ", interval = " + setting.getInterval());
        }
    }

    /**
     * Synchronized so the check of requestPromise and the insert of a new pair cannot interleave
     * between threads.
     */
    private synchronized void queryHotList(final int source, final long lastModifyTime, final @Nullable HotListDataListener listener) {
        final Pair<Long, Promise<HttpResult>> pair = requestPromise.get(source);
        // No pair means the source was never requested, so the request is sent without any
        // throttling.
        if (pair != null) {
            long lastRequestTime = pair.first;
            Promise<HttpResult> promise = pair.second;
            // A running request blocks a new one, and the new listener is dropped without a
            // callback.
            if (promise != null && !promise.isDone()) {
                Logger.i(TAG, "Last request is not done");
                return;
            }
            HotListData<?> hotListData = getHotListDataBySource(source);
            // Throttles only when data has a modify time; e.g. interval 60 gives 60000 ms, so a
            // request 30000 ms ago with stored data is skipped, while with modify time 0 it is
            // sent.
            if (System.currentTimeMillis() - lastRequestTime
                            <= getIntervalBySource(source) * MILLIS_OF_SECOND
                    && hotListData.getHotListModifyTime(source) > 0) {
                Logger.i(TAG, "Request interval not exceeded");
                return;
            }
        }
        // The same timestamp is sent with the request and stored as the last request time.
        final long requestTime = System.currentTimeMillis();
        final Promise<HttpResult> resultPromise =
                configServer.post(
                        HOT_LIST_URL_PATH,
                        ContextUtils.getApplicationContext(),
                        requestTime,
                        lastModifyTime,
                        source,
                        getRequestNumBySource(source));
        // Stored before the callback is attached, so a later call sees the pending promise.
        requestPromise.put(source, new Pair<>(requestTime, resultPromise));

        // processResponse runs asynchronously with the modify time captured at send time, which it
        // reports on failure or 304.
        resultPromise.thenAcceptAsync(result -> processResponse(
                source,
                configServer.getResponse(result, HotListSuccessData.class),
                lastModifyTime,
                listener));
    }
}
