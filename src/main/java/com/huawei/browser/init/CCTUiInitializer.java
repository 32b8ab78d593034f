/*
 * Supplies the custom-tab UI's steps to BaseUiInitializer through its three initialization hooks
 * and its HbId setter. The pre-UI step sets up the HbId, event flows, dark mode, reporting and the
 * lite news feed, then sends dispatcher event 0. The background step sets up downloads, account,
 * network, location, search and agreement services. The post-UI step reports metrics and starts
 * the consent service. Service worker and tracking-cache setup are passed to
 * DelayWebViewFunctionManager.executeOrDelay instead of being called directly, so they may run
 * after these hooks return.
 */
package com.huawei.browser.init;

import android.content.Context;
import android.os.Trace;

import androidx.annotation.NonNull;

import com.huawei.browser.FileContentUriHelper;
import com.huawei.browser.account.AccountInitHelper;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.agreement.browser.impl.AgreementSignMgrImpl;
import com.huawei.browser.appcheck.AppCheckUtils;
import com.huawei.browser.cache.SearchEngineDivisionCache;
import com.huawei.browser.cache.TrackingBehaviorWebsiteCache;
import com.huawei.browser.customtab.preset.CustomTabPresetManager;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.event.FlowInitializeManager;
import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.hbid.HbIdData;
import com.huawei.browser.network.NetWorkStatusManager;
import com.huawei.browser.network.WifiPortalManager;
import com.huawei.browser.newsfeedlite.NewsFeedLiteInitHelper;
import com.huawei.browser.pageconfig.PageConfigPolicyManager;
import com.huawei.browser.report.ReportInitHelper;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.widget.SearchWidgetHelper;
import com.huawei.browser.tab.DelayWebViewFunctionManager;
import com.huawei.browser.tab.TabServiceWorkerClientExtension;
import com.huawei.browser.upgrade.BrowserMigrationCheck;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.download.utils.ContentUriUtils;
import com.huawei.browser.utils.DragDropCache;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hisurf.webview.ServiceWorkerController;

/**
 * UI initializer for Chrome Custom Tabs.
 */
public class CCTUiInitializer extends BaseUiInitializer {
    private static final String TAG = "CCTUiInitializer";

    /**
     * {@link CCTUiInitializer} instance. This is a static member and thread safe.
     */
    private static final CCTUiInitializer INSTANCE = new CCTUiInitializer();

    protected CCTUiInitializer() {
    }

    /**
     * Returns the singleton instance of CCTUiInitializer.
     *
     * @return Returns single object of CCTUiInitializer
     */
    public static CCTUiInitializer getInstance() {
        return INSTANCE;
    }

    @Override
    protected void doPreUiInitialization(Context context) {
        initHbid();
        // Flows are registered before event 0 is dispatched further down, so they already exist
        // when it is sent.
        FlowInitializeManager.getInstance().registerFlows();
        initDarkModeManager();
        ReportInitHelper.init(context);

        // newsfeedlite related.
        Trace.beginSection("initLiteNewsFeedUiSdk");
        NewsFeedLiteInitHelper.initNewsFeedLite();
        Trace.endSection();

        BrowserDispatcher.getInstance().send(0, null);
        // Register the service worker client extension.
        DelayWebViewFunctionManager.getInstance().executeOrDelay(CCTUiInitializer::initServiceWorker);
    }

    @Override
    protected void doInitializationInBackground(Context context) {
        // The file provider helper is set first so later content URI work in this step can use it.
        ContentUriUtils.setFileProviderUtil(new FileContentUriHelper());
        WifiPortalManager.getInstance().registerObservers();
        boolean isTrailMode = ServiceModeManager.getInstance().isTrialMode();
        // In trial mode the geolocation manager is not initialized.
        if (!isTrailMode) {
            GeoLocationManager.instance().init(AppContextHolder.getAppContext());
        }
        BrowserMigrationCheck.doCheck(AppContextHolder.getAppContext());
        NetWorkStatusManager.init();
        // The global listener is attached before tasks resume, so resumed downloads report through
        // it.
        DownloadController.getInstance().addWrapperListener(DOWNLOAD_GLOBAL_LISTENER);
        DownloadController.getInstance().resumeAllTasks();
        AccountInitHelper.init();
        // register account listener
        initAccountListener();
        HwAccountManager.getInstance().getAccount(false, null);
        BaseUiInitializer.initShareSdk();
        DelayWebViewFunctionManager.getInstance().executeOrDelay(CCTUiInitializer::initCacheModule);
        initConnectTimeOut();
        // HTTP domain blocking is driven by the GRS helper's force-expire action.
        HttpUtil.setDomainBlockingCall(GrsInitHelper.getInstance().getForceExpireAction());
        DragDropCache.clearCache(context);
        AppCheckUtils.scheduleCheckOnStart();

        // Checks the privacy agreement state as part of the background step, after the account and
        // network setup above.
        AgreementSignMgrImpl.getInstance().checkTmsPrivacyState();

        PageConfigPolicyManager.getInstance().reloadInBackground();
        SearchWidgetHelper.reportPendingWidgets();
        CustomTabPresetManager.getInstance().init();
        SearchEngineDiversionManager.getInstance().reloadConfig();
        // Loads the search engine division data while bypassing its cache.
        SearchEngineDivisionCache.getInstance().getWithoutCache();
        initReserveStatusService();
    }

    @Override
    protected void doPostUiInitialization() {
        reportMetricsData();
        initConsentService();
    }

    @Override
    protected void setHbIdData(@NonNull HbIdData hbIdData) {
        NewsFeedLiteInitHelper.setHbId(hbIdData.getHbId());
        NewsFeedLiteInitHelper.setHbIdState(hbIdData.getState());
        NewsFeedLiteInitHelper.setHbIdHash(hbIdData.getHash());
        //hbid setting
        ReportManager.instance().setHbid(hbIdData.getHbId());
        ReportManager.instance().setHbIdState(hbIdData.getState());
        ReportManager.instance().setHbIdHash(hbIdData.getHash());
    }

    /**
     * Runs through executeOrDelay from the background step, so the tracking cache path may be
     * applied later than the rest.
     */
    private static void initCacheModule() {
        // Apply operation for TrackingBehaviorWebsiteCache.
        TrackingBehaviorWebsiteCache.applyTbwFilePath();
    }

    private static void initServiceWorker() {
        ServiceWorkerController.getInstance().setServiceWorkerClientExtension(new TabServiceWorkerClientExtension());
    }
}
