/*
 * Base class for the app's startup sequence: subclasses supply the three stage hooks, and this
 * class supplies guarded entry points plus protected initialization helpers for the hooks to call.
 * init runs preInit, which only marks the instance and logs, then postInit, which needs a context
 * and a signed or skipped user agreement before it runs the UI initialization once. That runs the
 * pre-UI hook on the calling thread, submits the background hook to the network IO executor, and
 * then runs the post-UI hook without waiting for the background work. Each AtomicBoolean makes its
 * phase one-shot per instance.
 */
package com.huawei.browser.init;

import android.content.Context;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.DownloadGlobalListener;
import com.huawei.browser.adblock.AdBlockV2Impl;
import com.huawei.browser.adblock.AdFilterManager;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.TopSitesCache;
import com.huawei.browser.cache.TopSitesIconCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.model.TopSites;
import com.huawei.browser.crash.CrashExceptionUploader;
import com.huawei.browser.errorpage.NetErrorHandler;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hbid.HbIdData;
import com.huawei.browser.hbid.HbIdManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.malicious.SecurityUrlCache;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.ntp.InfoFlowInitHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.consent.ConsentChangListener;
import com.huawei.browser.services.consent.ConsentService;
import com.huawei.browser.services.consent.ConsentServiceImpl;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.tab.DelayWebViewFunctionManager;
import com.huawei.browser.tab.pager.TabItemSwipeMetrics;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ShareUtil;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.recommend.downloadmgr.DownloadMgrPpsReportListener;
import com.huawei.browser.download.utils.report.WebRecommendPpsReportListener;
import com.huawei.browser.search.appsearch.utils.DirectPpsReportListener;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.api.ReserveStatusService;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.share.ShareApi;
import com.huawei.hisurf.webview.AdBlockManager;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base ui initializer
 *
 */
public abstract class BaseUiInitializer {
    private static final String TAG = "UiInitializer";
    /**
     * Passed as-is to the web view network timeout setter.
     */
    private static final int CONNECT_TIME_OUT = 30;
    private static final String FORCE_DARKMODE = "EMUIDarkModeWebStyleBrowser";
    /**
     * Delay, in milliseconds, before the startup metrics are reported.
     */
    private static final int SLEEP_TIME_MS = 3000;
    /**
     * The app's download notices (finish snack bar, install), registered once with the download
     * controller whichever screen starts the download parts.
     */
    protected static final DownloadGlobalListener DOWNLOAD_GLOBAL_LISTENER = new DownloadGlobalListener();
    /**
     * Set by the first preInit even when the context is null, so later preInit calls skip.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Set only after the context and agreement checks pass, so a postInit refused earlier can
     * still run on a later call.
     */
    private AtomicBoolean postInitialized = new AtomicBoolean(false);
    
    /**
     * Held in a field so the same instance is the one added to the consent service. The status is
     * reported only when setDomesticAdPersonalization returns true.
     */
    private final ConsentChangListener consentChangListener =
            domesticConsent ->
                    {
                        if (PersonalizedAdManager.getInstance().setDomesticAdPersonalization(domesticConsent)) {
                            PersonalizedAdManager.getInstance().reportPersonalizationStatus();
                        }
                    };
    
    /**
     * pre init, this method can be executed before signing user agreement.
     */
    public void preInit() {
        // The flag is taken before the context check, so a null context still counts as
        // preinitialized.
        if (!initialized.compareAndSet(false, true)) {
            Logger.infoLog(TAG, "already preInitialized");
            return;
        }
        Logger.infoLog(TAG, "preInit()");
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(TAG, "null context");
            return;
        }
        Logger.infoLog(TAG, "Build time(GMT+8): 2024-11-27 09:11:10");
    }
    
    /**
     * init
     *
     * @param context appContext
     */
    public void init(Context context) {
        // preInit is a no-op after its first run, so repeated init calls leave postInit's checks
        // to decide whether anything happens.
        preInit();
        postInit(context);
    }
    
    
    /**
     * init account listener
     */
    protected void initAccountListener() {
        // Each call adds a new listener instance.
        HwAccountManager.getInstance().addListener(new BrowserHwAccountListener());
    }
    
    /**
     * init connection time out
     */
    protected void initConnectTimeOut() {
        // The timeout is applied only when notification push is allowed, either immediately or
        // later through executeOrDelay.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            DelayWebViewFunctionManager.getInstance()
                    .executeOrDelay(() -> HiSurfWebViewStatic.setNetworkTimeout(CONNECT_TIME_OUT));
        }
    }
    
    /**
     * initConsentService
     */
    protected void initConsentService() {
        ServiceManager serviceManager = ServiceManager.getInstance();
        
        boolean useConsentService = useConsentService();
        Logger.infoLog(TAG, "initConsentService: useConsentService " + useConsentService);
        
        // The service is registered only outside trial mode and when push is allowed. Its enable
        // check is a lambda, so child mode and the consent preference are read each time it is
        // evaluated.
        if (useConsentService) {
            serviceManager.registerService(ConsentService.class,
                    new ConsentServiceImpl(AppContextHolder.getAppContext(),
                            () -> !ChildModeManager.getInstance().isChildMode()
                                    && BrowserPreferenceManager.getInstance().isConsentEnabled()));
        }
        
        // The change listener is added whether or not this call registered a service.
        serviceManager.get(ConsentService.class).addConsentChangListener(consentChangListener);
    }
    
    /**
     * initDarkModeManager
     */
    protected void initDarkModeManager() {
        // For example, a value of "2" sets force dark mode 2, while "abc" is logged and leaves the
        // mode untouched; an empty value sets 0.
        String forceDarkModeString = BrowserSelfCfgCache.getInstance().getValue(FORCE_DARKMODE);
        Logger.infoLog(TAG, FORCE_DARKMODE + " = " + forceDarkModeString);
        if (!StringUtils.isEmpty(forceDarkModeString)) {
            try {
                DarkModeManager.setForceDarkMode(Integer.parseInt(forceDarkModeString));
            } catch (NumberFormatException e) {
                Logger.errorLog(TAG, FORCE_DARKMODE + " is illegal");
            }
        } else {
            DarkModeManager.setForceDarkMode(0);
        }
    }
    
    /**
     * initHbid
     */
    protected void initHbid() {
        HbIdManager hbIdManager = HbIdManager.getInstance();
        // Account changes forward the new user id, which may be null, to the hbid manager; a login
        // with null user info is ignored.
        HwAccountManager.getInstance().addListener(new NoOpAccountListener() {
            @Override
            public void onAccountChanged(@NonNull String lastUserId,
                    @Nullable String userId) {
                Logger.infoLog(TAG, "onAccountChanged");
                hbIdManager.notifyUserIdChange(userId);
            }
            
            @Override
            public void onLoginSuccess(HwAccountUserInfo userInfo) {
                Logger.infoLog(TAG, "onLoginSuccess");
                if (userInfo == null) {
                    return;
                }
                hbIdManager.notifyUserIdChange(userInfo.getUserId());
            }
        });
        hbIdManager.addListener(hbIdData -> {
            Logger.infoLog(TAG, "setHbid");
            setHbIdData(hbIdData);
        });
        // The hbid listener is added before updateHbIdState, so any change that update produces
        // arrives through the listener. The snapshot read beforehand is applied before the update.
        HbIdData hbIdData = hbIdManager.getHbIdData();
        setHbIdData(hbIdData);
        hbIdManager.updateHbIdState();
    }
    
    /**
     * initPPsSdk
     *
     * @param context context.
     */
    protected void initPpsSdk(Context context) {
        // When a data clean is required, nothing runs, including the trace section and the metric.
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            return;
        }
        Trace.beginSection("initPpsSdk");
        StartupMetrics.getInstance().measureBegin("initPpsSdk");
        // skipped when the low performance switch is on and the device is a low performance device
        if (!BrowserPreferenceManager.getInstance().isLowPerformanceCheckEnabled() || !ProductDataUtils
                .isLowPerformanceDevice(context)) {
            // All four report listeners are registered before AdService.init; the two
            // WebRecommendPpsReportListener sources get separate instances.
            AdService.instance().getAdReport().registerReportListener("ppsAdSource",
                    new DirectPpsReportListener());
            AdService.instance().getAdReport().registerReportListener(
                    "webRecommendPpsAdSource", new WebRecommendPpsReportListener());
            AdService.instance().getAdReport().registerReportListener(
                    "apk_download_backtrace_pps_ad_source", new WebRecommendPpsReportListener());
            AdService.instance().getAdReport().registerReportListener(
                    "downloadMgrRecommendPpsAdSource", new DownloadMgrPpsReportListener());
            AdService.instance().init(context, ServiceLocationManager.getInstance().getServiceCodeE(),
                    ServiceLocationManager.getInstance().getServiceCodeNKey());
        }
        // The end calls run whether or not the SDK was initialized, so they always pair with the
        // begin calls above.
        StartupMetrics.getInstance().measureEnd("initPpsSdk");
        Trace.endSection();
    }
    
    
    /**
     * initReserveStatusService
     */
    protected void initReserveStatusService() {
        ReserveStatusService.instance().init();
    }
    
    /**
     * initTopSites
     */
    @WorkerThread
    protected void initTopSites() {
        // The config value falls back to 1. With 1, the top-site files are deleted and the cache
        // invalidated; any other value, such as 0, loads the top sites and seeds the icon cache
        // with them.
        int supportSearchDirect4MobileType = StringUtils.parseInt(BrowserSelfCfgCache.getInstance().getValue("SupportSearchDirect4MobileType"), 1);
        if (1 == supportSearchDirect4MobileType) {
            TopSitesCache.deleteTopSitesFiles();
            TopSitesCache.getInstance().invalidate();
        } else {
            List<TopSites> topSites = SecurityUrlCache.getInstance().loadTopSites();
            TopSitesIconCache.getInstance().initCache(topSites);
        }
    }
    
    /**
     * initV2AdBlock
     *
     * @param context appContext
     */
    protected void initV2AdBlock(Context context) {
        // The old filter manager is released right away, while installing the new client may be
        // deferred until web view functions are available.
        AdFilterManager.getInstance().onRelease();
        
        DelayWebViewFunctionManager.getInstance().executeOrDelay(() -> {
            AdBlockManager.getInstance().setAdBlockClient(new AdBlockV2Impl());
        });
    }
    
    
    protected void reportMetricsData() {
        // The scheduler only waits the delay and then hands the three reports to the report
        // executor, so the upload work does not occupy the scheduler thread.
        AppExecutors.getInstance().getScheduler().schedule(
                () -> AppExecutors.getInstance().getReport().submit(() -> {
                    // report crash file
                    CrashExceptionUploader.getInstance().uploadCrashFilesAsync();
                    
                    // report net error if due
                    NetErrorHandler.reportNetErrorsIfDue();
                    
                    // report swipe metrics if due
                    TabItemSwipeMetrics.reportSwipeMetricsIfDue();
                    
                }), SLEEP_TIME_MS,
                TimeUnit.MILLISECONDS);
    }
    
    
    
    /**
     * The post-UI hook runs right after the background task is submitted, so it must not assume
     * that the background initialization has finished.
     */
    private void doUiInitialization(Context context) {
        Logger.infoLog(TAG, "doUiInitialization");
        doPreUiInitialization(context);
        runInThread(() -> doInitializationInBackground(context));
        doPostUiInitialization();
    }
    
    
    protected static void initShareSdk() {
        // The ShareApi is created before the data-clean check, and on that path it is returned
        // from without being initialized.
        ShareApi shareApi = new ShareApi();
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            return;
        }
        // In trial mode the last argument is false, otherwise true.
        boolean useBrowserChannelId = ServiceModeManager.getInstance().isTrialMode();
        shareApi.initShare(AppContextHolder.getAppContext(), "WX_APP_ID_PLACEHOLDER", "QQ_APP_ID_PLACEHOLDER",
                ShareUtil.canShare(AppContextHolder.getAppContext()), !useBrowserChannelId);
    }
    
    protected static void trySyncBookmarkImmediately() {
        // A sync is skipped only when the last sync finished with result 0; for example, an
        // unfinished sync or a result of 1 triggers a bookmark sync. A failed model init skips
        // both.
        BookmarkModel.getInstance().whenInitialized(result -> {
            Logger.infoLog(TAG, "BookmarkModel init success:" + result);
            if (!result) {
                return;
            }
            if (BrowserPreferenceManager.getInstance().isLastSyncFinished()
                    && BrowserPreferenceManager.getInstance().getLastSyncResult() == 0) {
                Logger.infoLog(TAG,
                        "last sync ended successfully and no new local data, no need to sync");
            } else {
                Logger.infoLog(TAG, "last sync not ended or failed, begin to sync");
                CloudSyncUtils.triggerBookmarkSync();
            }
        });
    }
    
    private void postInit(Context context) {
        Logger.infoLog(TAG, "postInit()");
        // A null context returns before the flag is taken, so a later call with a context can
        // still run.
        if (context == null) {
            Logger.errorLog(TAG, "null context");
            return;
        }
        // The work proceeds when the agreement is signed locally or the skip flag is set.
        if ((!AgreementSignMgr.getInstance().isLocalSignAgreed())
                && (!AgreementSignMgr.getInstance().isSkipAgreementSign())) {
            Logger.warnLog(TAG, "can not execute doUiInitialization() before signing user agreement");
            return;
        }
        // avoid init repeat
        if (!postInitialized.compareAndSet(false, true)) {
            Logger.infoLog(TAG, "already postInitialized");
            return;
        }
        
        doUiInitialization(context);
    }
    
    /**
     * Run in thread
     *
     * @param task runnable
     */
    private void runInThread(Runnable task) {
        // Tasks go to the network IO executor, so they run off the caller's thread.
        AppExecutors.getInstance().getNetworkIo().submit(task);
    }
    
    private boolean useConsentService() {
        // The same two conditions gate the consent service registration in initConsentService.
        return !ServiceModeManager.getInstance().isTrialMode() && ServiceLocationManager
                .getInstance().isNotificationPushAllowed();
    }
    
    /**
     * Do pre ui initialization
     *
     * @param context app context
     */
    protected abstract void doPreUiInitialization(@NonNull Context context);
    
    /**
     * Do post ui initialization
     */
    protected abstract void doPostUiInitialization();
    
    public boolean isInitialized() {
        // Reflects only preInit's flag, not whether postInit has run.
        return initialized.get();
    }
    
    /**
     * do initialization in background
     *
     * @param context app context
     */
    protected abstract void doInitializationInBackground(@NonNull Context context);
    
    /**
     * set hbId data
     *
     * @param hbIdData hbIdData
     */
    protected void setHbIdData(@NonNull HbIdData hbIdData) {
        // The same three hbid values are pushed to both the info flow helper and the report
        // manager, so both hold matching values.
        InfoFlowInitHelper.setHbid(hbIdData.getHbId());
        InfoFlowInitHelper.setHbIdState(hbIdData.getState());
        InfoFlowInitHelper.setHbIdHash(hbIdData.getHash());
        ReportManager.instance().setHbid(hbIdData.getHbId());
        ReportManager.instance().setHbIdState(hbIdData.getState());
        ReportManager.instance().setHbIdHash(hbIdData.getHash());
    }
    
    /**
     * Adds nothing to EmptyHwAccountListener; initHbid subclasses it anonymously and overrides
     * only the account change and login callbacks.
     */
    private static class NoOpAccountListener extends EmptyHwAccountListener {
    }
}
