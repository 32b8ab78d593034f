/*
 * Keeps one shared cache that asks the config server which configuration entries have changed and
 * routes them to per-entry caches. The constructor registers each sub-cache in mCacheMap under an
 * integer id. getPresetConfigs supplies one ServerConfigInfo for each of those ids, every one with
 * version 0 and an empty string. Before each query, getConfigServerResponse stores the app list to
 * report in appCheckList and sends its joined codes. The action returned by extraFunction later
 * reads that same field, so it can only record a list once a query has stored one.
 */
package com.huawei.browser.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.appcheck.AppCheckUtils;
import com.huawei.browser.appcheck.AppItem;
import com.huawei.browser.appcheck.AppItemManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.feedskit.data.model.ChangedCfgListResponse;
import com.huawei.browser.configserver.model.ServerConfigInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Action1;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ChangedCfgListCache extends BaseChangedConfigListCache<ServerConfigInfo> {
    private static final String TAG = "ChangedCfgListCache";

    /**
     * Volatile so that the double-checked getInstance never hands out a reference before
     * construction has finished.
     */
    @Nullable private static volatile ChangedCfgListCache instance;
    /**
     * Stays null until the first server query assigns it, and each later query replaces it.
     */
    @Nullable private List<AppItem> appCheckList = null;

    @Override
    ServerConfigInfo createServerConfigInfo() {
        return new ServerConfigInfo();
    }

    @Override
    protected Action1<BasicConfigServer.ConfigResult<ChangedCfgListResponse>> extraFunction() {
        return this::reportAppCheckList;
    }

    /**
     * A null list means no query has stored one yet, so the call only logs and returns. Otherwise
     * the list reaches AppItemManager only when the check below passes. With a result code of 500,
     * or with an empty list, the previously reported list stays as it was.
     */
    private void reportAppCheckList(BasicConfigServer.ConfigResult result) {
        if (appCheckList == null) {
            Logger.infoLog(TAG, "extraFunction appCheckList is null");
            return;
        }
        // 应用列表非空且请求成功时，记录已上报的应用列表
        if (appCheckList.size() > 0 && result.getCode() == 200) {
            Logger.infoLog(TAG, "queryChangedCfgListCache report appCheckList successfully");
            AppItemManager.getInstance().setLastReportedAppCheckList(appCheckList);
        }
    }

    @Override
    protected void setServerConfigInfoParam(ServerConfigInfo info) {
        // Sets the same fixed function id on every info object passed in.
        info.setFunctionID(62L);
    }

    @Override
    @NonNull
    protected List<ServerConfigInfo> getPresetConfigs() {
        // Builds a new list on each call. The 29 ids here are the same 29 keys the constructor
        // puts into mCacheMap, in a different order. An id added on one side only has no
        // counterpart on the other.
        return Stream.of(
                        new ServerConfigInfo(1, 0L, ""),
                        new ServerConfigInfo(2, 0L, ""),
                        new ServerConfigInfo(1440, 0L, ""),
                        new ServerConfigInfo(5, 0L, ""),
                        new ServerConfigInfo(3, 0L, ""),
                        new ServerConfigInfo(8, 0L, ""),
                        new ServerConfigInfo(9, 0L, ""),
                        new ServerConfigInfo(19, 0L, ""),
                        new ServerConfigInfo(20, 0L, ""),
                        new ServerConfigInfo(21, 0L, ""),
                        new ServerConfigInfo(22, 0L, ""),
                        new ServerConfigInfo(35, 0L, ""),
                        new ServerConfigInfo(36, 0L, ""),
                        new ServerConfigInfo(39, 0L, ""),
                        new ServerConfigInfo(24, 0L, ""),
                        new ServerConfigInfo(25, 0L, ""),
                        new ServerConfigInfo(26, 0L, ""),
                        new ServerConfigInfo(27, 0L, ""),
                        new ServerConfigInfo(
                                1112, 0L, ""),
                        new ServerConfigInfo(1113, 0L, ""),
                        new ServerConfigInfo(1115, 0L, ""),
                        new ServerConfigInfo(1219, 0L, ""),
                        new ServerConfigInfo(1114, 0L, ""),
                        new ServerConfigInfo(1221, 0L, ""),
                        new ServerConfigInfo(1220, 0L, ""),
                        new ServerConfigInfo(1226, 0L, ""),
                        new ServerConfigInfo(1116, 0L, ""),
                        new ServerConfigInfo(1331, 0L, ""),
                        new ServerConfigInfo(1337, 0L, "")
                ).
                collect(Collectors.toList());
    }



    @Override
    BasicConfigServer.ConfigResult<ChangedCfgListResponse> getConfigServerResponse(
            List<ServerConfigInfo> configs) {
        // 获取要上报的应用列表
        appCheckList = AppCheckUtils.getAppListToReport();
        // The list is read first and kept in the field, so the later report records exactly the
        // list whose codes were sent in this query.
        return ConfigServerClient.getInstance().queryChangedCfgList(AppContextHolder.getAppContext(),
                configs,
                AppCheckUtils.joinAppCodes(appCheckList));
    }

    /**
     * 获取 ChangedCfgListCache 单例对象。
     *
     * @return ChangedCfgListCache 单例对象
     */
    public static ChangedCfgListCache getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (ChangedCfgListCache.class) {
                if (instance == null) {
                    instance = new ChangedCfgListCache();
                }
            }
        }
        return instance;
    }

    /**
     * ChangedCfgListCache 构造函数。
     */
    private ChangedCfgListCache() {
        // Network work runs on the shared network IO executor. The last argument converts
        // BrowserSelfCfgCache's detection interval from seconds to milliseconds, so 3600 becomes
        // 3600000.
        super(
                AppContextHolder.getAppContext(),
                AppExecutors.getInstance().getNetworkIo(),
                TAG,
                -1L,
                TimeUnit.SECONDS.toMillis(
                        BrowserSelfCfgCache.getInstance().getCacheDetectionInterval()));
        // Each id maps to the singleton cache that handles it. Constructing this cache therefore
        // also initialises every registered sub-cache.
        mCacheMap.put(
                1, TopSitesCache.getInstance());
        mCacheMap.put(
                2, HomePageCache.getInstance());

        mCacheMap.put(1440, HomePageTabCache.getInstance());

        mCacheMap.put(
                3, ToolbarAdvCache.getInstance());
        mCacheMap.put(
                5, HotWordCache.getInstance());

        mCacheMap.put(
                8, OperatorHomePageUrlCache.getInstance());

        mCacheMap.put(
                9,
                SecurityUrlWhiteListCache.getInstance());

        // This is the same BrowserSelfCfgCache singleton that supplied the interval passed to
        // super above.
        mCacheMap.put(20, BrowserSelfCfgCache.getInstance());
        mCacheMap.put(19, AppFilterWhiteCache.getInstance());
        mCacheMap.put(
                35, MiscellaneousInfoCache.getInstance());
        mCacheMap.put(
                22,
                TrackingBehaviorWebsiteCache.getInstance());
        mCacheMap.put(
                21, AppFilterCtrlInfoCache.getInstance());
        mCacheMap.put(
                36, WebViewConfigCache.getInstance());
        mCacheMap.put(
                39, SearchCfgCache.getInstance());
        mCacheMap.put(
                24, TranslateCfgCache.getInstance());
        mCacheMap.put(25, DeepLinkWhiteListCache.getInstance());
        mCacheMap.put(26, EasyListV2Cache.getInstance());
        mCacheMap.put(27, AdDomainCache.getInstance());
        mCacheMap.put(
                1112,
                WebViewEngineGlobalConfigCache.getInstance());
        mCacheMap.put(
                1113, ClientDiversionConfigCache.getInstance());
        mCacheMap.put(
                1114, WebsiteConfigCache.getInstance());
        mCacheMap.put(
                1115,
                ClientDiversionUiConfigCache.getInstance());
        mCacheMap.put(
                1219, OpenAppWhitelistCache.getInstance());
        mCacheMap.put(
                1221,
                AdaptiveLayoutJsFileCache.getInstance());
        mCacheMap.put(
                1220,
                AdaptiveLayoutUrlFileCache.getInstance());
        mCacheMap.put(
                1226, CoreBlockAllowListCache.getInstance());
        mCacheMap.put(1116, SearchEngineDivisionCache.getInstance());
        mCacheMap.put(1331, TalraViaUrlCache.getInstance());
        mCacheMap.put(1337, SugBlocklistCache.getInstance());
    }
}
