/*
 * Supplies the browser's app-level startup work as three overrides of BaseUiInitializer hooks: a
 * pre-UI step taking a Context, a background step taking a Context, and a post-UI step. Each hook
 * is a fixed sequence of calls into singletons and helpers, some of them inherited from the base
 * class. Work that depends on a WebView, namely cache cleaning and loading and the service worker
 * extension, goes to DelayWebViewFunctionManager.executeOrDelay. It therefore runs either at once
 * or later. One eagerly built instance is shared through getInstance.
 */
package com.huawei.browser.init;

import android.content.Context;
import android.os.Trace;

import com.huawei.browser.FileContentUriHelper;
import com.huawei.browser.account.AccountInitHelper;
import com.huawei.browser.ad.splashad.helper.SplashAdPreloadManager;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.agreement.browser.impl.AgreementSignMgrImpl;
import com.huawei.browser.bottomhotlist.PageBottomHotListSettingsFactory;
import com.huawei.browser.cache.AppFilterWhiteCache;
import com.huawei.browser.cache.DelayedCacheCleaner;
import com.huawei.browser.cache.DelayedCacheLoader;
import com.huawei.browser.cache.SearchEngineDivisionCache;
import com.huawei.browser.deeplink.DeepLinkCache;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.event.FlowInitializeManager;
import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.malicious.SecurityUrlCache;
import com.huawei.browser.network.NetWorkStatusManager;
import com.huawei.browser.network.WifiPortalManager;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.browser.ntp.InfoFlowInitHelper;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.queryanalysis.cache.QueryAnalysisCache;
import com.huawei.browser.report.ReportInitHelper;
import com.huawei.browser.search.DataUpdateManager;
import com.huawei.browser.search.SearchConfigCache;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.widget.SearchWidgetConfigManager;
import com.huawei.browser.search.widget.SearchWidgetHelper;
import com.huawei.browser.tab.DelayWebViewFunctionManager;
import com.huawei.browser.tab.TabServiceWorkerClientExtension;
import com.huawei.browser.upgrade.BrowserMigrationCheck;
import com.huawei.browser.upgrade.UpgradeManager;
import com.huawei.feedskit.download.utils.ContentUriUtils;
import com.huawei.browser.utils.DragDropCache;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PageTypeUtil;
import com.huawei.browser.appcheck.AppCheckUtils;
import com.huawei.browser.customtab.preset.CustomTabPresetManager;
import com.huawei.browser.external.push.PushInitHelper;
import com.huawei.browser.external.push.PushTokenHolder;
import com.huawei.browser.mdm.MdmUrlListManager;
import com.huawei.browser.pageconfig.PageConfigPolicyManager;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.databinding.DataBindingManager;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hisurf.webview.ServiceWorkerController;
import hotlist.HotListConfigUtils;

/**
 * Ui框架初始化的入口类
 *
 */
public class BrowserUiInitializer extends BaseUiInitializer {
    private static final String TAG = "UiInitializer";

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final BrowserUiInitializer INSTANCE = new BrowserUiInitializer();

    /**
     * Protected rather than private, so subclasses can extend it; other code obtains the shared
     * instance through getInstance.
     */
    protected BrowserUiInitializer() {
    }

    public static BrowserUiInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * 在WebView可用后执行的缓存处理
     */
    private static void clearCaches() {
        // Cleaning runs before loading, so the loader starts from the state left after the delayed
        // cleanup.
        DelayedCacheCleaner.clean();
        DelayedCacheLoader.getInstance().load();
    }

    /** 设置ServiceWorker拓展类    */
    private static void setServiceWorkerExtension() {
        ServiceWorkerController.getInstance()
                .setServiceWorkerClientExtension(new TabServiceWorkerClientExtension());
    }

    @Override
    protected void doInitializationInBackground(Context context) {
        ContentUriUtils.setFileProviderUtil(new FileContentUriHelper());
        initV2AdBlock(context);
        // Portal observers stay registered only across the steps up to the unregisterObservers
        // call below; after that the kernel ad-block switch is set.
        WifiPortalManager.getInstance().registerObservers();
        // In trial service mode the location manager is never initialised.
        if (!ServiceModeManager.getInstance().isTrialMode()) {
            // 申请地理位置
            GeoLocationManager.instance().init(AppContextHolder.getAppContext());
        }
        PageTypeUtil.initSettingActivityClasses();
        BrowserMigrationCheck.doCheck(AppContextHolder.getAppContext());
        InfoFlowInitHelper.cleanDataUnderNoNtpMode(context);
        // Bookmarks are upgraded and initialised before the immediate sync attempt on the next
        // line, so that sync works on the upgraded data.
        UpgradeManager.getInstance().upgradeAndInitBookmarks();
        BaseUiInitializer.trySyncBookmarkImmediately();
        NetWorkStatusManager.init();
        // The global listener is attached before tasks are resumed, so events from the resumed
        // downloads can reach it.
        DownloadController.getInstance().addWrapperListener(DOWNLOAD_GLOBAL_LISTENER);
        DownloadController.getInstance().resumeAllTasks();
        AccountInitHelper.init();
        // The account listener is added before getAccount(false, null), so a result from that
        // request can reach the listener.
        initAccountListener();
        HwAccountManager.getInstance().getAccount(false, null);
        BaseUiInitializer.initShareSdk();
        WifiPortalManager.getInstance().unregisterObservers();
        WifiPortalManager.getInstance().setKernelAdBlockSwitch();
        SecurityUrlCache.getInstance().reload();
        AppFilterWhiteCache.getInstance().loadWhitelist();
        initTopSites();
        SearchConfigCache.getInstance().loadAsync();
        QueryAnalysisCache.getInstance().reloadInBackground();
        DeepLinkCache.getInstance().load();
        HisDataCleaner.getInstance().cleanData();

        // clearCaches needs a WebView; executeOrDelay either runs it now or queues it, so it may
        // run after the rest of this method has finished.
        DelayWebViewFunctionManager.getInstance().executeOrDelay(BrowserUiInitializer::clearCaches);
        initConnectTimeOut();
        // HTTP calls get the GRS helper's force-expire action as their domain-blocking callback.
        HttpUtil.setDomainBlockingCall(GrsInitHelper.getInstance().getForceExpireAction());
        DragDropCache.clearCache(context);
        AppCheckUtils.scheduleCheckOnStart();
        AgreementSignMgrImpl.getInstance().checkTmsPrivacyState();
        PageConfigPolicyManager.getInstance().reloadInBackground();
        SearchWidgetHelper.reportPendingWidgets();
        CustomTabPresetManager.getInstance().init();
        SearchEngineDiversionManager.getInstance().reloadConfig();
        SearchEngineDivisionCache.getInstance().getWithoutCache();
        InfoFlowChildModeInitializer.init();
        DataUpdateManager.getInstance().checkSearchHistoryData();
        initReserveStatusService();
    }

    @Override
    protected void doPostUiInitialization() {
        reportMetricsData();

        SplashAdPreloadManager.getInstance().startScheduledTask();
        initConsentService();
    }

    @Override
    protected void doPreUiInitialization(Context context) {
        DataBindingManager.getInstance().setNightModeVariableId(118);
        DataBindingManager.getInstance().setIncognitoModeVariableId(117);
        initHbid();
        // flow 初始化
        FlowInitializeManager.getInstance().registerFlows();
        initDarkModeManager();
        PushInitHelper.init(context);
        PushTokenHolder.getInstance().initToken();
        ReportInitHelper.init(context);
        initPpsSdk(context);
        // The Trace section labels the news-feed UI initialisation so its duration shows as a
        // named slice in system traces; beginSection and endSection must stay paired on this
        // thread.
        Trace.beginSection("initNewsFeedUiSdk");
        InfoFlowInitHelper.initNewsFeedServiceOnUi();
        Trace.endSection();
        // Defaults are applied first, then the general hot-list settings, then the page-bottom
        // settings; reordering changes which applySettings call comes last.
        HotListInitHelper.getInstance().applyDefaultSettings();
        HotListInitHelper.getInstance().applySettings(HotListConfigUtils.getHotListSettings());
        HotListInitHelper.getInstance()
                .applySettings(PageBottomHotListSettingsFactory.getHotListSettings());
        // 初始化热搜配置
        SearchWidgetConfigManager.getInstance().syncHotSearchSettings();
        ThirdPartyHomePageUrlManager.getInstance().loadHomePageUrl(context);
        BrowserDispatcher.getInstance().send(0, null);
        MdmUrlListManager.getInstance().initMdmClient(context);
        // 可延迟setServiceWorkerExtension
        DelayWebViewFunctionManager.getInstance().executeOrDelay(BrowserUiInitializer::setServiceWorkerExtension);
    }
}
