/*
 * Sets up the browser's main process and tracks whether its activities are in the foreground.
 * attachBaseContext hands the application context to the shared helpers in every process. Only in
 * the main process does it go on to start startup metrics, logging and the service registries.
 * onCreate then configures reporting and debugging, runs module setup and submits a worker task
 * off the main thread. An activity lifecycle callback keeps static state that the static getters
 * read: a started-activity count, the resumed activity's hash, the main-activity flags and the
 * background flag. When the count reaches zero, the app is switched to background and the
 * background reports are sent.
 */
package com.huawei.browser;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.huawei.android.dynamicfeature.plugin.language.LocaleChangedReceiverMethodProvied;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.badge.BadgeStrategyManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.common.services.CommonServiceInit;
import com.huawei.browser.common.services.ServiceLocator;
import com.huawei.browser.common.services.config.ConfigService;
import com.huawei.browser.common.services.grs.GrsService;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.utils.DailyIdGenerator;
import com.huawei.browser.crash.AbnormalExitReader;
import com.huawei.browser.customtab.CustomTabWifiNetworkManager;
import com.huawei.browser.database.DatabaseOpenHelperFactory;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.init.BrowserWarmUpProvider;
import com.huawei.browser.init.ColdStartupMetricsHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.network.WifiPortalManager;
import com.huawei.browser.openapp.StartExternalAppTimeRecorder;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preload.ipc.IPCCacheService;
import com.huawei.browser.preload.ipc.IPCCacheServiceImpl;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.ReportInitHelper;
import com.huawei.browser.report.datapool.dataenum.GlobalDataItem;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.timer.ConcreteEventTimeCount;
import com.huawei.browser.report.timer.EventTimerHandle;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.config.ConfigServiceImpl;
import com.huawei.browser.services.consent.ConsentService;
import com.huawei.browser.services.consent.EmptyConsentServiceImpl;
import com.huawei.browser.services.event.EventService;
import com.huawei.browser.tab.RestoreTabManager;
import com.huawei.browser.utils.ActivityFontManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BootAndUpdateMarkUtil;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.utils.PageTypeUtil;
import com.huawei.browser.utils.ProcessUtil;
import com.huawei.browser.webview.wrapper.WebViewInit;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.ad.MiniProgramAppInfoCache;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.report.datapool.EventData;
import com.huawei.feedskit.data.report.datapool.EventReportDataPool;
import com.huawei.feedskit.data.usertag.UserTagReporter;
import com.huawei.feedskit.feedlist.PushNewsFeedDetailActivity;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.base.BaseApplication;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.debug.DebugTool;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.network.ssl.HbsTrustManagerFactory;
import com.huawei.hicloud.report.utils.ReportConfig;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.litefeedskit.NewsFeedLiteSdk;
import com.huawei.secure.android.common.detect.SecurityDetect;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import app.event2.EventServiceImpl;
import app.grs.GrsServiceImpl;
import lorrenix.LorreNixManager;
import modules.ModuleInitializer;

import java.util.Locale;
import java.util.Objects;

public class BrowserApplication extends Application implements BaseApplication {
    /**
     * Shared by the badge hide when the first activity starts and by the report flush after the
     * app goes to background, so both wait the same 600 ms.
     */
    private static final long BACKGROUND_DELAY_MS = 600;
    private static final String TAG = "BrowserApplication";
    private static final String PLATFORM_EMUI = "emui";

    /**
     * Starts as true, so the first started activity counts as a transition to foreground and
     * notifies every listener in setRunningBackground.
     */
    private static boolean runningBackground = true;
    /**
     * Counts started activities that have not yet stopped. It changes only through the
     * synchronized increment and decrement methods, and is 0 before the first start and after the
     * last stop.
     */
    private static int activityCount = 0;
    private static boolean mainActivityDestroyed = false;
    private static boolean mainActivityCreated = false;
    /**
     * Wall-clock millis of the latest switch into background; it stays 0 until the app first goes
     * to background.
     */
    private static long backgroundStartTime = 0L;
    // It is used to identify whether or not Browser is running background first.
    private static boolean leftForegroundOnce = false;
    /**
     * Stores the activity's hashCode rather than a reference, so the field does not hold the
     * activity itself.
     */
    @Nullable
    private static Integer resumedActivityHash = null;

    /**
     * Set in attachBaseContext, which runs before onCreate, so onCreate and onTerminate read the
     * value for this process.
     */
    private boolean isMainProcess;
    /**
     * Locale captured when the application object is built; checkLocaleChange compares against it
     * on every activity create and destroy.
     */
    private Locale currentLocale = Locale.getDefault();

    /**
     * Passes only ACTION_LOCALE_CHANGED broadcasts on to the language plugin's handler; any other
     * action is ignored.
     */
    private final BroadcastReceiver localeChangedReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String action = new SafeIntent(intent).getAction();
            if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                LocaleChangedReceiverMethodProvied.onReceive(context, intent);
            }
        }
    };

    /**
     * Consent counts as granted only when child mode is off and the privacy agreement is accepted,
     * so child mode overrides an accepted agreement.
     */
    private static Boolean isConsentGranted() {
        return !ChildModeManager.getInstance().isChildMode()
                && BrowserPreferenceManager.getInstance().isPrivacyAgreed();
    }

    /**
     * Register common service.
     *
     * @param registry common service registry.
     */
    private static void registerCommonServices(ServiceLocator registry) {
        // The IPC cache and GRS services are registered as ready instances, while config is
        // registered as a factory through a constructor reference.
        registry.registerService(IPCCacheService.class, new IPCCacheServiceImpl());
        registry.registerFactory(ConfigService.class, ConfigServiceImpl::new);
        registry.registerService(GrsService.class, new GrsServiceImpl());
    }

    /**
     * Passes 2 while in background and 1 otherwise. setRunningBackground calls this only after
     * WebViewInit reports it is initialized.
     */
    public static void notifyWebViewStateChanged() {
        HiSurfWebViewStatic.notifyApplicationStateChanged(
            (isRunningBackground()) ? 2 : 1);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super.attachBaseContext runs first so this application already has its base context
        // before it is handed to the holders below.
        super.attachBaseContext(base);
        AppContextHolder.init(this);
        ContextUtils.initApplicationContext(this);
        com.huawei.hicloud.download.utils.ContextUtils.initApplicationContext(this);
        NewsFeedUiSDK.initApplication(this);
        NewsFeedLiteSdk.getInstance().initContext(this);
        // Everything after this check runs only in the main process; other processes stop once the
        // context holders above are set.
        isMainProcess = ProcessUtil.isMainProcess(this);
        if (isMainProcess) {
            // The timestamp is taken before the service registry is built, so the startup
            // measurement includes that work.
            ColdStartupMetricsHelper.recordTime(
                "attachBaseContext", System.currentTimeMillis());
            // Start Browser startup.
            StartupMetrics.getInstance().start();

            Logger.init(this);
            // Runs ahead of onCreate, which looks up IPCCacheService from ServiceLocator; that
            // registration lives in registerCommonServices, which is passed in through this call.
            initServiceRegistry();
            DatabaseOpenHelperFactory.registerRepairConfigs();
            if (isLanguagePluginEnabled()) {
                // register international dynamic dispatch,update language in realtime
                registerLocaleReceiver();
            }
            BrowserWarmUpProvider.setApplication(this);
            GlobalDataItem globalDataItem = GlobalDataItem.APP_START_TIME;
            // Records the application start time in the event data pool under the APP_START_TIME
            // item's domain, sub-domain and key.
            EventReportDataPool.instance().add(
                new EventData<>(globalDataItem.domain(), globalDataItem.subDomain(),
                    globalDataItem.key(),
                    System.currentTimeMillis()));
        }
    }

    @Nullable
    @Override
    public Activity getCurrentActivity() {
        return BrowserActivityManager.getInstance().getCurrentActivity();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Processes other than the main one do nothing here beyond the super call and this log
        // line.
        Logger.infoLog(TAG, "onCreate: isMainProcess = " + isMainProcess);
        if (isMainProcess) {
            // Action: BrowserApplication.onCreate - Create
            StartupMetrics.getInstance().measureBegin(TAG, "onCreate");
            // White-label packages skip this check. Otherwise, when SecurityDetect.irpj() returns
            // true, the process is scheduled to be killed and onCreate returns early. The startup
            // measure is closed first so that its begin and end stay paired.
            if (!ProductDataUtils.isWhiteLabelPackage(getApplicationContext()) &&
                    SecurityDetect.irpj()) {
                Logger.errorLog(TAG, "is repeat package");
                // Kill the browser process shortly.
                ProcessUtil.killProcessShortly();
                StartupMetrics.getInstance().measureEnd(TAG, "onCreate");
                return;
            }
            if (isLanguagePluginEnabled()) {
                Trace.beginSection("languagePluginCreate");
                LanguagePlugin languagePlugin = new LanguagePlugin();
                languagePlugin.appOnCreate(this);
                Logger.infoLog(TAG, "init languagePlugin");
                Trace.endSection();
            }

            initEarlyModules();

            // Relies on the IPCCacheService registered during attachBaseContext.
            ServiceLocator.getInstance().get(IPCCacheService.class).init(this);

            // From here on, each activity's lifecycle updates the static count, the resumed hash
            // and the background flag.
            registerActivityCallbacks();

            BrowserWarmUpProvider.warmUpOnce();
            // Trial mode is read once and given to both the report config and the ad service, so
            // the two agree.
            boolean isTrialMode = ServiceModeManager.getInstance().isTrialMode();
            ReportConfig.getInstance().setIsTrialMode(isTrialMode);
            ReportConfig.getInstance().setServiceMode(BrowserPreferenceManager.getInstance().getAppServiceMode());
            AdService.instance().setTrialMode(isTrialMode);
            ReportInitHelper.registerCallback();
            HbsTrustManagerFactory.setCheckServerCert(true);
            // DebugTool.init gets disk reads allowed through StrictModeContext, which the
            // try-with-resources closes right after the call.
            try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
                DebugTool.init(this);
            }
            // Start abnormal exit checking.
            AbnormalExitReader.getInstance().checkAbnormalExitAsync();

            ModuleInitializer.init(this);

            // initWorkers runs on the network IO executor, so the LorreNix preload does not block
            // onCreate.
            AppExecutors.getInstance().getNetworkIo().submit(this::initWorkers);
            DailyIdGenerator.getInstance().registerFgBgListener();
            StartExternalAppTimeRecorder.getInstance().registerListener();
            // Action: BrowserApplication.onCreate - Created
            StartupMetrics.getInstance().measureEnd(TAG, "onCreate");
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.infoLog(TAG, "onTerminate: isMainProcess = " + isMainProcess);
        if (isMainProcess) {
            // Releases the WiFi portal observers, in the main process only.
            WifiPortalManager.getInstance().unregisterObservers();
        }
    }

    private boolean isLanguagePluginEnabled() {
        return false;
    }

    private void registerLocaleReceiver() {
        IntentFilter filter = new IntentFilter();
        // The filter holds only ACTION_LOCALE_CHANGED, the same action the receiver checks again
        // before forwarding.
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeChangedReceiver, filter);
    }

    private void setRunningBackground(boolean backgroundRunning) {
        // Acts only on real transitions: a call with the current value returns at once. Example:
        // two activities start one after the other and both pass false; only the first, coming
        // after the initial true, dispatches 406 and tells the SDKs.
        if (runningBackground == backgroundRunning) {
            return;
        }
        Logger.infoLog(TAG, "enter setRunningBackground : " + backgroundRunning);
        runningBackground = backgroundRunning;
        if (backgroundRunning) {
            // Only the switch into background stamps the time; returning to foreground leaves the
            // last value for getBackgroundStartTime.
            backgroundStartTime = System.currentTimeMillis();
        }
        NewsFeedUiSDK.getNewsFeedUiSDK().setRunningBackground(backgroundRunning);
        NewsFeedLiteSdk.getInstance().updateMiniProgramAppInfo(backgroundRunning);
        // The dispatcher gets 405 when the app enters background and 406 when it returns, with a
        // null payload in both cases.
        BrowserDispatcher.getInstance()
                .send(backgroundRunning ? 405 : 406,
                        null);
        // The WebView is told only once WebViewInit reports it initialized; before that the change
        // is not forwarded.
        if (WebViewInit.isInitialized()) {
            notifyWebViewStateChanged();
        }
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Runs 600 ms after the last activity stops, through the Handler posted in
            // onActivityStopped.
            private static void reportOnExit() {
                // Flush pending reports after entering background.
                ReportManager.instance().doReport();
                ModuleReporter.getInstance().setDesktopStartFlag();
            }

            @Override
            public void onActivityCreated(@NonNull final Activity activity,
                                          Bundle savedInstanceState) {
                Logger.infoLog(TAG, "onActivityCreated: " + activity.getClass().getSimpleName());
                // The activity is tracked from creation here and removed again in
                // onActivityDestroyed.
                BrowserActivityManager.getInstance().addActivity(activity);
                BrowserActivityManager.getInstance().setPreviousActivity(activity);
                // Checked at both create and destroy, so a locale change while the app is alive is
                // caught at the next activity change.
                checkLocaleChange();
                // The count is still 0 here because onActivityStarted has not run yet. Combined
                // with the never-left-foreground flag, this marks a cold boot; the first activity
                // created after any trip to background no longer qualifies.
                if (getActivityCount() == 0 && isNotLeftForeground()) {
                    LauncherBadgeUtil.recordRedDotInfoOnColdBoot(activity);
                    // Cold start to refresh status.
                    BootAndUpdateMarkUtil.scheduleMarkRefresh();
                }

                // The two main-activity flags are always set to opposite values, here and in
                // onActivityDestroyed.
                if (activity instanceof BrowserMainActivity) {
                    mainActivityDestroyed = false;
                    mainActivityCreated = true;
                    Logger.infoLog(TAG, "BrowserMainActivity is create! ");
                }

                ActivityFontManager.applyFontScale(activity);
                //冷启时未读取路由后台的数据，先去更新一次
                if (BrowserApplication.getActivityCount() == 0) {
                    MiniProgramAppInfoCache.getInstance().updateCache(InfoFlowSelfCfgCache.instance().collectAppList());
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                Logger.infoLog(TAG, "onActivityStarted: " + activity.getClass().getSimpleName());
                ModuleReporter.getInstance().onActivityForeground(activity);
                // The increment comes before the check, so a count of 1 means this is the first
                // started activity since launch or since the last trip to background.
                incrementActivityCount();
                if (getActivityCount() == 1) {
                    BadgeStrategyManager.getInstance().hideBadgeDelayed(BACKGROUND_DELAY_MS);

                    LauncherBadgeUtil.recordRedDotInfoOnWarmBoot();
                }

                // Called on every start; setRunningBackground ignores it unless the app was in
                // background.
                setRunningBackground(false);
                BrowserActivityManager.getInstance().setLastStartedActivityName(
                        activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Logger.infoLog(TAG, "onActivityResumed: " + activity.getClass().getSimpleName());
                // The newest resume wins: if activity B resumes before activity A pauses, the
                // field holds B's hash.
                resumedActivityHash = activity.hashCode();
                BrowserActivityManager.getInstance().setCurrentActivity(activity);
                BrowserActivityManager.getInstance().setPreviousActivity(activity);
                CustomTabWifiNetworkManager.getInstance().onOtherActivityOpened(activity);
                ActivityFontManager.ensureFontScale(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                Logger.infoLog(TAG, "onActivityPaused: " + activity.getClass().getSimpleName());
                // Example: A resumes and the field holds A's hash, then B resumes and the field
                // holds B's hash, then A pauses; A's hash differs from B's, so the field keeps B.
                int currentActivityHash = activity.hashCode();
                // Set to null only when the activity is paused and the hash code is equal to current,
                // Otherwise, the hash value is preemptive.
                if (Objects.equals(getResumedActivityHash(), currentActivityHash)) {
                    resumedActivityHash = null;
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                Logger.infoLog(TAG, "onActivityStopped: " + activity.getClass().getSimpleName());
                // Paired with the increment in onActivityStarted; the <= 0 test below also covers
                // a count that falls below zero.
                decrementActivityCount();
                if (getActivityCount() <= 0) {
                    setRunningBackground(true);
                    // Set after setRunningBackground and never cleared, so isNotLeftForeground
                    // stays false for the rest of the process.
                    leftForegroundOnce = true;
                    Logger.infoLog(TAG, "Browser is now running on background.");
                    // After browser is running in background, reset Red Dot info during this foreground.
                    LauncherBadgeUtil.reportAndResetLaunchState();
                    UserTagReporter.doReport(2);
                    ModuleReporter.getInstance().setForeground(false);
                    // Foreground duration runs from the stored foreground start to now, and is
                    // reported together with the timer's total for browser_foreground.
                    ModuleReporter.reportForegroundDuring(
                        BrowserPreferenceManager.getInstance().getForegroundRunningStart(),
                        System.currentTimeMillis(),
                        ConcreteEventTimeCount.getInstance().getEventTotalTime("browser_foreground", true));
                    // The page type comes from the activity whose stop sent the app to background.
                    String pageType = PageTypeUtil.getPageType(activity);
                    MetricsDataModel.MarketingPageData model = new MetricsDataModel.MarketingPageData(
                        pageType, null,
                        null, null);
                    EventReporter.getInstance().reportEvent(108, model);
                    // new Handler() binds to the calling thread's looper, which is the main thread
                    // for lifecycle callbacks, so reportOnExit runs there after 600 ms.
                    new Handler().postDelayed(() -> reportOnExit(), BACKGROUND_DELAY_MS);
                    EventTimerHandle.getInstance().stop();
                    RestoreTabManager.getInstance().stopRecordingBrowserUseTime();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity,
                                                    @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                Logger.infoLog(TAG, "onActivityDestroyed: " + activity.getClass().getSimpleName());
                BrowserActivityManager.getInstance().removeActivity(activity);
                checkLocaleChange();

                if (activity instanceof BrowserMainActivity) {
                    mainActivityDestroyed = true;
                    mainActivityCreated = false;
                    Logger.infoLog(TAG, "BrowserMainActivity is destroyed! ");
                }
                // Destroying a PushNewsFeedDetailActivity triggers a home page start report.
                if (activity instanceof PushNewsFeedDetailActivity) {
                    HomePageUtils.reportHomePageStart();
                }
            }
        });
    }

    // Hash code of the currently resumed activity, or null if none is resumed.
    static Integer getResumedActivityHash() {
        return resumedActivityHash;
    }

    /**
     * Decrement Activity count
     */
    public static synchronized void decrementActivityCount() {
        // Synchronized on the class together with the increment and the getter, so updates and
        // reads of the count do not interleave.
        activityCount--;
    }

    public static long getBackgroundStartTime() {
        return backgroundStartTime;
    }

    /**
     * Get activity count.
     *
     * @return Activity count
     */
    public static synchronized int getActivityCount() {
        return activityCount;
    }

    /**
     * increment Activity count
     */
    public static synchronized void incrementActivityCount() {
        activityCount++;
    }

    private void registerServices() {
        final ServiceManager serviceManager = ServiceManager.getInstance();
        serviceManager.registerService(EventService.class, new EventServiceImpl());
        // isConsentGranted is passed as a method reference rather than as a value, so when the
        // check runs is left to EmptyConsentServiceImpl.
        serviceManager.registerService(ConsentService.class,
            new EmptyConsentServiceImpl(this, BrowserApplication::isConsentGranted));
    }

    private void initServiceRegistry() {
        // The trace section wraps the whole registry setup; its begin and end must stay paired on
        // this thread.
        Trace.beginSection("init-browser-service-registry");
        registerServices();
        CommonServiceInit.init(this,
            BrowserApplication::registerCommonServices);
        initLateModules();
        Trace.endSection();
    }

    /**
     * whether has resumed activity.
     * @return is activity has resumed
     */
    public static boolean hasResumedActivity() {
        // The resumed hash is null between the pause of the resumed activity and the next resume.
        return resumedActivityHash != null;
    }

    /**
     * Whether the browser is in the background: no activity of it is resumed.
     *
     * @return true when no activity has resumed
     */
    public static boolean isInBackground() {
        // Differs from isRunningBackground: this turns true as soon as the resumed activity
        // pauses. The running-background flag instead waits for the started count to reach zero in
        // onActivityStopped.
        return !hasResumedActivity();
    }

    /**
     * Get Browser leave fore ground status.
     *
     * @return Boolean indicates whether Browser ever left foreground.
     */
    public static boolean isNotLeftForeground() {
        return !leftForegroundOnce;
    }

    /**
     * @return true unless this start is a hot launch (see {@link IntentHandler#isHotLaunch()})
     */
    public static boolean isColdLaunch() {
        return !IntentHandler.isHotLaunch();
    }

    public static boolean isMainActivityDestroyed() {
        return mainActivityDestroyed;
    }

    public static boolean isMainActivityCreated() {
        return mainActivityCreated;
    }

    /**
     * check Running in the background
     * @return is Running in the background
     */
    public static boolean isRunningBackground() {
        return runningBackground;
    }

    private void checkLocaleChange() {
        // Compares the stored locale with the process's current default locale.
        if (!currentLocale.equals(Locale.getDefault())) {
            Logger.warnLog(TAG, "killProcess because locale has changed: "
                + currentLocale.toString() + " | " + Locale.getDefault().toString());
            // Cross-package builds adopt the new locale and clear download notifications while
            // keeping the process alive. Other builds clear the download manager and kill their
            // own process.
            if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
                currentLocale = Locale.getDefault();
                DownloadController.getInstance().clearNotifications();
            } else {
                DownloadController.getInstance().clearDownloadManager();
                Process.killProcess(Process.myPid());
            }
        }
    }

    private void initEarlyModules() {
    }

    private void initLateModules() {
    }

    private void initWorkers() {
        // Runs on the network IO executor it was submitted to from onCreate, not on the main
        // thread.
        LorreNixManager.preloadOnColdStart(this);
    }
}
