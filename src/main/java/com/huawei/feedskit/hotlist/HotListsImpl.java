/*
 * Holds the hot list module's state in one lazily created singleton: a map of settings keyed by
 * hot list source, the preference manager, a word cache and the HotListDataManager. init fills the
 * map, writes the config server header values, builds the data manager with a network adapter and
 * two database adapters, and then sets hasInit. Later init or update calls merge settings into the
 * same map and hand it back to the data manager. The two database adapters wrap NewsFeedDatabase
 * DAOs. They replace stored rows inside a transaction, and the Huawei adapter asks the data
 * manager, through the singleton, to signal a change.
 */
package com.huawei.feedskit.hotlist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowHotListRecord;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.hotlist.data.HotInfoCache;
import com.huawei.feedskit.hotlist.data.HotListDataManager;
import com.huawei.feedskit.hotlist.data.WidgetHotListCallback;
import com.huawei.feedskit.hotlist.network.HotListNetWork;
import com.huawei.feedskit.hotlist.preference.HotListPreferenceManager;
import com.huawei.feedskit.hotlist.repository.HotListDatabase;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热搜模块实现
 *
 */
public class HotListsImpl {
    private static final String TAG = "HotListsImpl";
    /**
     * Created by instance() with double-checked locking. The volatile modifier makes a fully
     * constructed object visible to threads that skip the lock.
     */
    @Nullable
    private static volatile HotListsImpl sInstance;
    /**
     * 记录设置的多种源类型的配置
     */
    @NonNull
    private final Map<Integer, HotLists.HotListSettings> hotListSettingMap = new HashMap<>();
    /**
     * Becomes true only as the last step of a successful init, so an earlier return or exception
     * leaves the module uninitialized.
     */
    private boolean hasInit;
    /**
     * Null until init builds it. The same map object is passed in, so later merges change what the
     * manager holds.
     */
    private HotListDataManager hotListDataManager;
    /**
     * 缓存热词集合
     */
    @Nullable
    private HotInfoCache hotListInfoCache;
    /**
     * 热点偏好设置管理类
     */
    private HotListPreferenceManager hotListPreferenceManager;

    /**
     * Copies the values into static BasicConfigServer setters. A null context gives an empty app
     * version string, and a null appId is replaced by an empty string.
     */
    private void initConfigServerHeaderData(@Nullable Context context,
                                            @Nullable HotLists.ConfigServerData data) {
        if (data == null) {
            Logger.d(TAG, "initConfigServerHeaderData, data is null.");
            return;
        }
        BasicConfigServer.setAppVersion(context != null ? PackageUtils.getMyApkVerName(context) : "");
        String appId = data.getAppId();
        BasicConfigServer.setAppId(appId != null ? appId : "");
        BasicConfigServer.setOaid(data.getOaid());
        BasicConfigServer.setGaid(data.getGaid());
        BasicConfigServer.setServiceMode(data.getServiceMode());
        BasicConfigServer.setHMSTrackLimitedFlag(data.getHmsTrackLimitedFlag());
        BasicConfigServer.setGMSTrackLimitedFlag(data.getGmsTrackLimitedFlag());
    }

    public static HotListsImpl instance() {
        if (sInstance == null) {
            synchronized (HotListsImpl.class) {
                if (sInstance == null) {
                    sInstance = new HotListsImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * 解析新设置的HotListSetting,并调整参数为最优值
     */
    private void parseHotListSetting(HotLists.HotListSettings newSettings) {
        // Merge rule per source: enabled if either is enabled, the smaller interval, and the
        // larger request count. For example, stored {false, 600, 10} merged with {true, 300, 20}
        // becomes {true, 300, 20}.
        if (newSettings == null) {
            Logger.e(TAG, "newSetting is null.");
            return;
        }

        // The first settings object stored for a source is the caller's own instance, so later
        // merges change that caller's object in place.
        HotLists.HotListSettings oldSetting = hotListSettingMap.get(newSettings.getHotListSource());
        // 之前没有同类型配置时，直接使用新配置
        if (oldSetting == null) {
            hotListSettingMap.put(newSettings.getHotListSource(), newSettings);
            return;
        }

        // 调整配置为最优值
        oldSetting.setHotListEnable(oldSetting.isHotListEnable() || newSettings.isHotListEnable());
        oldSetting.setInterval(Math.min(oldSetting.getInterval(), newSettings.getInterval()));
        oldSetting.setRequestNum(Math.max(oldSetting.getRequestNum(), newSettings.getRequestNum()));
        hotListSettingMap.put(oldSetting.getHotListSource(), oldSetting);
    }

    /**
     * Null before init.
     */
    HotListDataManager getHotListDataManager() {
        return hotListDataManager;
    }

    /**
     * Creates the cache on first request.
     */
    @NonNull
    public HotInfoCache getHotListInfoCache() {
        if (hotListInfoCache == null) {
            hotListInfoCache = new HotInfoCache();
        }
        return hotListInfoCache;
    }

    HotListPreferenceManager getHotListPreferenceManager() {
        return hotListPreferenceManager;
    }

    public synchronized boolean hasInit() {
        return hasInit;
    }

    /**
     * 初始化热搜模块
     * 如果已经初始化，则按传入的配置调用updateHotListSettingsAfterInit更新配置
     *
     * @param context          applicationContext 应用上下文
     * @param setting          一些配置
     * @param configServerData serverURL
     */
    public synchronized void init(Context context, @Nullable HotLists.HotListSettings setting,
                                  @Nullable HotLists.ConfigServerData configServerData) {
        // Returns before any state changes, so a call with a null argument does not count as
        // initialization.
        if (setting == null || configServerData == null) {
            Logger.e(TAG, "setting or configServerData is null.");
            return;
        }

        // Once initialized, a repeated init only merges setting; context and configServerData are
        // not applied again.
        if (hasInit) {
            Logger.i(TAG, "hot list has initialized, update settings");
            updateHotListSettingsAfterInit(setting);
            return;
        }

        // Only sets the shared application context if none has been set yet. The preference
        // manager below is built from this context.
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(context);
        }

        // Runs before the data manager is built so that its map already contains this setting.
        parseHotListSetting(setting);

        initConfigServerHeaderData(context, configServerData);

        if (hotListPreferenceManager == null) {
            hotListPreferenceManager = new HotListPreferenceManager(ContextUtils.getApplicationContext());
        }
        // The data manager receives the live settings map and the server URL from
        // configServerData.
        hotListDataManager = new HotListDataManager(hotListPreferenceManager, new HotListNetWorkImpl(),
                new HwHotListDatabaseImpl(), new ThirdHotListDatabaseImpl(), configServerData.getServerUrl(),
                hotListSettingMap);

        hotListDataManager.init();

        hasInit = true;
    }

    /**
     * Does nothing until init has finished.
     */
    public void queryHwHotList() {
        if (!hasInit) {
            Logger.i(TAG, "hot list is not initialized.");
            return;
        }

        if (hotListDataManager != null) {
            hotListDataManager.queryHwHotList();
        }
    }

    public void setDataChangedCallback(final WidgetHotListCallback callback) {
        if (!hasInit) {
            Logger.i(TAG, "hot list is not initialized.");
            return;
        }

        if (hotListDataManager != null) {
            hotListDataManager.setWidgetHotListCallback(callback);
        }
    }

    public synchronized void updateHotListSettingsAfterInit(@Nullable HotLists.HotListSettings newSettings) {
        if (!hasInit) {
            Logger.i(TAG, "hot list is not initialized.");
            return;
        }

        if (newSettings == null) {
            Logger.e(TAG, "newSettings is null.");
            return;
        }

        // Merges first, then passes the whole map to the data manager, not only the changed entry.
        parseHotListSetting(newSettings);

        if (hotListDataManager != null) {
            hotListDataManager.updateConfigs(hotListSettingMap);
        }
    }

    /**
     * Network adapter for the data manager that passes client JSON construction and POST requests
     * to static ConfigServer methods.
     */
    private static class HotListNetWorkImpl implements HotListNetWork {

        @Override
        @Nullable
        public JsonObject getClientJsonObject() {
            return ConfigServer.buildHotListClient();
        }

        @Override
        @NonNull
        public Promise<HttpResult> post(@NonNull final String fullUrl,
                                        @Nullable final Map<String, String> headers,
                                        @Nullable final String body, final int retryTimes,
                                        int timeout) {
            return ConfigServer.hotListPost(fullUrl, headers, body, retryTimes, timeout);
        }
    }

    /**
     * Database adapter for the Huawei hot list. It ignores the hotListSource argument and works on
     * the whole info-flow table.
     */
    private static class HwHotListDatabaseImpl implements HotListDatabase<InfoFlowHotListRecord> {

        /**
         * Reaches the data manager through the singleton. If init has not assigned it yet, the
         * call only logs.
         */
        private void notifyDataChange() {
            HotListDataManager hotListDataManager = HotListsImpl.instance().getHotListDataManager();
            if (hotListDataManager == null) {
                Logger.i(TAG, "hotListDataManager is null.");
                return;
            }
            hotListDataManager.notifyDataChange();
        }

        @Override
        public void deleteBySource(final int hotListSource) {
            // Clears every info-flow hot list row, whatever source is passed.
            NewsFeedDatabase.instance().infoFlowHotListDao().deleteAll();
        }

        @Override
        public List<InfoFlowHotListRecord> getDataWithSortAndLimit(final int hotListSource, final int hotListNum) {
            // Only hotListNum is passed to the query; the ordering is defined by the DAO method.
            return NewsFeedDatabase.instance().infoFlowHotListDao()
                    .getInfoFlowRecordByPopularityAndLimit(hotListNum);
        }

        @Override
        public void saveData(final int hotListSource, final List<InfoFlowHotListRecord> hotListData) {
            // The order keeps the "already shown" state across a refresh. Shown titles are read
            // before the delete, then matching titles in the new rows are marked again after the
            // insert. The change notification is sent from inside the transaction block.
            NewsFeedDatabase.instance().runInTransaction(() -> {
                List<String> hasShownTitleList = NewsFeedDatabase.instance().infoFlowHotListDao().getDisplayedHotList();
                deleteBySource(hotListSource);
                NewsFeedDatabase.instance().infoFlowHotListDao().saveRecord(hotListData);
                NewsFeedDatabase.instance().infoFlowHotListDao().updateHotListByHasShownTitle(hasShownTitleList);
                notifyDataChange();
            });
        }
    }

    /**
     * Database adapter for third-party hot lists. Unlike the Huawei adapter, it limits every
     * operation to one source.
     */
    private static class ThirdHotListDatabaseImpl implements HotListDatabase<ThirdPartyHotListRecord> {

        @Override
        public void deleteBySource(final int hotListSource) {
            NewsFeedDatabase.instance().thirdPartyHotListDao().deleteBySource(hotListSource);
        }

        @Override
        public List<ThirdPartyHotListRecord> getDataWithSortAndLimit(final int hotListSource, final int hotListNum) {
            // Limits results to hotListSource and caps them at hotListNum rows.
            return NewsFeedDatabase.instance().thirdPartyHotListDao()
                    .getLimitSourceSortByTypeAndOrder(hotListSource, hotListNum);
        }

        @Override
        public void saveData(final int hotListSource, final List<ThirdPartyHotListRecord> hotListData) {
            // Runs as one transaction. Deletes the rows of this source, then inserts the new list.
            NewsFeedDatabase.instance().runInTransaction(() -> {
                deleteBySource(hotListSource);
                NewsFeedDatabase.instance().thirdPartyHotListDao().insert(hotListData);
            });
        }
    }
}
