/*
 * Builds one process-wide news feed SDK from a Builder and then passes later settings into shared
 * singletons. Builder.build validates the required fields, replaces the placeholder instance with
 * one copied from the builder, and runs init. init stores the application context, registers the
 * executor service and pushes identity and server values into CommonConfigServer and related
 * managers. It then seeds the account cache and adds a listener, and sets up reporting, downloads,
 * the web engine, the headset manager and activity tracking. Runtime setters write through to
 * AccountCacheManager, ReportManager, CommonConfigServer and LppHeaderBuildHelper, and several
 * return early until the static initialized flag is true.
 */
package com.huawei.litefeedskit;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.common.services.executor.ExecutorService;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.ad.MiniProgramAppInfoCache;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.GmsUtil;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.detailpage.cache.account.AccountCacheManager;
import com.huawei.feedskit.detailpage.data.CommonConfigServer;
import com.huawei.feedskit.detailpage.data.LppHeaderBuildHelper;
import com.huawei.feedskit.download.utils.DownloadRequestFactory;
import com.huawei.feedskit.install.model.AppInstallCallback;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.newsfeedv2.NewsNotificationSettingsDelegate;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedPrivateWhitelistManager;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.report.api.ReportSetting;
import com.huawei.feedskit.services.FeedsServiceRegistry;
import com.huawei.feedskit.services.executor.impl.FeedsExecutorService;
import com.huawei.feedskit.utils.DragDropUtil;
import com.huawei.feedskit.utils.HeadsetManager;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.utils.WebViewReportUtils;
import com.huawei.feedskit.video.VideoSettingChangeCallback;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.BiFunction;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hisurf.webview.HiSurfInitCallback;
import com.huawei.hisurf.webview.HiSurfWebEngineInitializer;
import com.huawei.litefeedskit.data.report.ReportInitHelper;
import com.huawei.litefeedskit.database.LiteNewsFeedDatabase;
import com.huawei.litefeedskit.h5download.AppDownloadAdHelper;
import com.huawei.litefeedskit.h5download.DownloadManagerWrapper;
import com.huawei.litefeedskit.h5download.imp.DefaultDownloadManagerDelegateImpl;
import com.huawei.litefeedskit.h5download.report.AdMonitorReporter;

import java.util.List;
import java.util.Map;

import app.install.DefaultInstallUtils;
import app.install.InstallManager;

/**
 * SDK main class.
 * <p>
 * Provides functions and info to outside callers. Initialization is done when the Builder builds the SDK.
 */
public class NewsFeedLiteSdk {
    /**
     * Log tag.
     */
    private static final String TAG = "NewsFeedLiteUiSDK";
    /**
     * Written only inside build's lock, after init() has finished. It stays false while init()
     * runs, so initContext does not skip.
     */
    private static volatile boolean initialized = false;
    /**
     * Starts as an unconfigured instance with default field values, so getInstance never returns
     * null before build. build replaces it.
     */
    private static volatile NewsFeedLiteSdk instance = new NewsFeedLiteSdk();
    /**
     * Context passed to the builder.
     */
    private Context appContext;
    /**
     * Server address.
     */
    private String newsFeedServerAddr = "";
    /**
     * Bi server address.
     */
    private String biServerAddr = "";
    /**
     * Application version.
     */
    private String appVersion = "";
    /**
     * Application version code.
     */
    private String appVersionCode = "";
    /**
     * Copied from the builder's guestUserId and seeded into AccountCacheManager by
     * initAccountListener; setGuestUserId later writes the cache directly and leaves this field as
     * built.
     */
    private String guestUserName = "";
    /**
     * Seeded into AccountCacheManager during init; setAccountBrandId updates the cache and
     * ReportManager, not this field.
     */
    private String accountBrandId = "";
    /**
     * Identify the caller of an application.
     */
    private String appId = "";
    /**
     * Whether print report detail.
     */
    private boolean canPrintReportDetail = false;
    /**
     * The service location.
     */
    private String serviceLocation = "";
    /**
     * Taken from the builder's extraTag value in the builder constructor.
     */
    private String appName = "";
    /**
     * Holds the raw builder key, which may be empty even when appId has fallen back to the package
     * name.
     */
    private String appKey = "";
    /**
     * Whether gps location info may be used.
     */
    private boolean supportUseGpsInfo = false;
    /**
     * Copied from the builder, handed to DownloadRequestFactory in initDownload and returned by
     * getSecondaryDir.
     */
    private String secondaryDir = "";
    /**
     * Null only on the placeholder instance, because checkRequiredFields rejects a null oaid
     * before any built instance exists; setOaidAndTrackFlag replaces it later, so a rerun of
     * initReport uses the newer value.
     */
    @Nullable
    private String oaid;
    /**
     * Non-null on a built instance for the same reason as oaid; setGaidAndTrackFlag updates
     * CommonConfigServer and LppHeaderBuildHelper but not this field, so initReport reuses the
     * build-time value.
     */
    @Nullable
    private String gaid;
    /**
     * Null means the flag was never given; initCommonConfig then derives an oaid track flag of
     * false, the same as for a limited value.
     */
    @Nullable
    private Boolean hmsTrackLimitedFlag;
    /**
     * Null means the flag was never given; initCommonConfig then keeps the derived gaid track flag
     * null instead of choosing true or false.
     */
    @Nullable
    private Boolean gmsTrackLimitedFlag;
    /**
     * Passed unchanged to CommonConfigServer; it is 0 when the builder setter is not called.
     */
    private int serviceMode;
    @Nullable
    private String grsApplicationName;
    /**
     * Filled from the builder's downloadPath field and passed to ServiceLocationManagerApi during
     * init; setOpenUserUrl later updates the manager but not this field.
     */
    @Nullable
    private String gOpenUserUrl;
    /**
     * Forwarded to FeedsKitConfigManager in initCommonConfig; it is true unless the builder turned
     * it off.
     */
    private boolean securityCheck;
    @Nullable
    private String bootMark;
    @Nullable
    private String updateMark;
    /**
     * Read through isAutoLoadEnabled; setAutoLoadEnabled changes only this field and pushes the
     * value nowhere else.
     */
    private boolean autoLoadEnabled;
    @Nullable
    private NewsNotificationSettingsDelegate notificationSettingsDelegate;
    /**
     * Initial user id from the builder, written to AccountCacheManager with a false flag during
     * init, while later account events write through updateHwUserId with a true flag.
     */
    @Nullable
    private String hwUserId;
    @Nullable
    private VideoSettingChangeCallback videoSettingChangeCallback;
    /**
     * Read once into a local in checkPair; while it is null, checkPair answers false.
     */
    @Nullable
    private BiFunction<String, String, Boolean> pairChecker;

    /**
     * Collects configuration for the single SDK instance. Only the first successful build applies
     * these values; later builders only get the existing instance back.
     */
    public static final class Builder {
        private int feedsKitMode = 2;
        /**
         * No Builder setter writes these two addresses, so a built instance starts with empty
         * strings and relies on the runtime setters after build.
         */
        private String newsFeedServerAddr = "";
        private String serverLocation = "";
        private String biServerAddr = "";
        /**
         * Must be non-empty, or checkRequiredFields throws during build.
         */
        private String guestUserId = "";
        @Nullable
        private String grsApplicationName = null;
        @Nullable
        private String hwUserIdHolder = null;
        /**
         * Copied into the instance's gOpenUserUrl field by the private constructor.
         */
        @Nullable
        private String downloadPath = null;
        // Install callback
        @Nullable
        private AppInstallCallback installCallback;
        @Nullable
        private String reservedSlot = null;
        @Nullable
        private String oaid = null;
        @Nullable
        private String gaid = null;
        @Nullable
        private Printer printer = null;
        // Use to set attr group.
        private String attrGroup = "";
        /**
         * Becomes the instance's appName.
         */
        private String extraTag = "";
        /**
         * Becomes appId when non-empty; otherwise initAppId falls back to the package name.
         */
        private String appKeyHolder = "";
        @Nullable
        private Boolean hmsTrackLimitedFlag = null;
        @Nullable
        private Boolean gmsTrackLimitedFlag = null;
        private int serviceMode;
        private boolean supportUseGpsInfo;
        /**
         * Security check is on unless setSecurityCheck(false) is called.
         */
        private boolean securityCheck = true;
        @Nullable
        private String bootMark = null;
        @Nullable
        private String updateMark = null;
        // Secondary directory for downloaded files.
        private String secondaryDir = "";
        /**
         * Required; validate also demands that it is the same object as any application context
         * already stored in ContextUtils.
         */
        private Context context;
        private boolean canPrintReportDetail;
        private boolean autoLoadEnabled;

        /**
         * oaid and gaid default to null, so setOaid and setGaid must be called even if only with
         * an empty string. serverLocation defaults to "", so it fails only when null is set
         * explicitly. Each failure is logged and thrown as ErrorDetailException.
         */
        private void checkRequiredFields() {
            if (serverLocation == null) {
                Logger.e(TAG, "serverLocation must be init.");
                throw new ErrorDetailException("serverLocation must be init.");
            }

            if (StringUtils.isEmpty(guestUserId)) {
                Logger.e(TAG, "guestUserId must be init.");
                throw new ErrorDetailException("guestUserId must be init");
            }

            if (oaid == null) {
                Logger.e(TAG, "oaid must be init.");
                throw new ErrorDetailException("oaid must init.");
            }

            if (gaid == null) {
                Logger.e(TAG, "gaid must be init.");
                throw new ErrorDetailException("gaid must init.");
            }
        }

        /**
         * The constructor passes this callback to InstallManager only when it is non-null.
         */
        public Builder setInstallCallback(AppInstallCallback callback) {
            this.installCallback = callback;
            return this;
        }

        public Builder setBootMark(String bootMark) {
            this.bootMark = bootMark;
            return this;
        }

        /**
         * Set application context.
         *
         * @param context application context.
         * @return The Builder.
         */
        public Builder setContext(@NonNull Context context) {
            this.context = context;
            return this;
        }

        public Builder setAutoLoadEnabled(boolean autoLoadEnabled) {
            this.autoLoadEnabled = autoLoadEnabled;
            return this;
        }

        public Builder setGmsTrackLimitedFlag(Boolean gmsTrackLimitedFlag) {
            this.gmsTrackLimitedFlag = gmsTrackLimitedFlag;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setGaid(String gaid) {
            this.gaid = gaid;
            return this;
        }

        public Builder setGrsApplicationName(String grsApplicationName) {
            this.grsApplicationName = grsApplicationName;
            return this;
        }

        /**
         * Set guest user id of account.
         *
         * @param guestUserId guest user id.
         * @return this Builder
         */
        public Builder setGuestUserId(@NonNull String guestUserId) {
            this.guestUserId = guestUserId;
            return this;
        }

        public Builder setHmsTrackLimitedFlag(Boolean hmsTrackLimitedFlag) {
            this.hmsTrackLimitedFlag = hmsTrackLimitedFlag;
            return this;
        }

        /**
         * Supplies the first user id put into AccountCacheManager before any account event
         * arrives.
         */
        public Builder setHwUserId(String hwUserId) {
            this.hwUserIdHolder = hwUserId;
            return this;
        }

        public Builder setFeedsKitMode(int mode) {
            this.feedsKitMode = mode;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setCanPrintReportDetail(boolean canPrintReportDetail) {
            this.canPrintReportDetail = canPrintReportDetail;
            return this;
        }

        public Builder setAttrGroup(String attrGroup) {
            this.attrGroup = attrGroup;
            return this;
        }

        /**
         * Set secondary directory of downloading files based on primary directory.
         *
         * @param secondaryDir 二级目录
         * @return The Builder.
         */
        public Builder setSecondaryDir(String secondaryDir) {
            this.secondaryDir = secondaryDir;
            return this;
        }

        /**
         * Set whether security check is enabled.
         *
         * @param securityCheck Whether securityCheck is enabled
         * @return The Builder
         */
        public Builder setSecurityCheck(boolean securityCheck) {
            this.securityCheck = securityCheck;
            return this;
        }

        /**
         * Set FeedsKit server location
         *
         * @param serverLocation server location
         * @return this
         */
        public Builder setServerLocation(String serverLocation) {
            this.serverLocation = serverLocation;
            return this;
        }

        public Builder setServiceMode(int serviceMode) {
            this.serviceMode = serviceMode;
            return this;
        }

        public Builder setSupportUseGpsInfo(boolean supportUseGpsInfo) {
            this.supportUseGpsInfo = supportUseGpsInfo;
            return this;
        }

        public Builder setUpdateMark(String updateMark) {
            this.updateMark = updateMark;
            return this;
        }

        /**
         * Set an extra tag.
         */
        public Builder setExtraTag(String extraTag) {
            this.extraTag = extraTag;
            return this;
        }

        /**
         * Must finish before the runtime setters do anything that depends on initialized, since
         * they return early until it is true.
         */
        @UiThread
        public NewsFeedLiteSdk build() {
            if (!validate()) {
                Logger.e(TAG, "NewsFeedLiteUiSDK build: All required fields check failed.");
                throw new ErrorDetailException("NewsFeedLiteUiSDK build, All required fields check failed");
            }

            // Fast path reads the volatile flag without the lock; a second build returns the
            // existing instance and drops this builder's values, though validate still runs first
            // and can throw, for example when a different context object is passed.
            if (initialized) {
                Logger.i(TAG, "isIsInitialized");
                return NewsFeedLiteSdk.instance;
            }

            // The new instance is published before init runs, so getInstance can return it while
            // init is still working. If init throws, initialized stays false and instance keeps
            // the partly initialized object.
            synchronized (NewsFeedLiteSdk.class) {
                NewsFeedLiteSdk.instance = new NewsFeedLiteSdk(this);
                NewsFeedLiteSdk.instance.init();
                initialized = true;
            }
            return NewsFeedLiteSdk.instance;

        }

        /**
         * Every failed check throws instead of returning false, so a normal return is always true.
         */
        boolean validate() {
            if (context == null) {
                Logger.e(TAG, "Context must be set.");
                throw new ErrorDetailException("Context must be set.");
            }

            Context appContext = ContextUtils.getApplicationContext();
            // Compares references: once a context is stored through initContext, building again
            // with any other object, even another Context of the same app, fails here.
            if (appContext != null && appContext != context) {
                throw new ErrorDetailException("context must be set only once and with the same context.");
            }

            checkRequiredFields();

            // Both address checks only log, so a null address does not fail validation.
            if (newsFeedServerAddr == null) {
                Logger.w(TAG, "newsFeedServerAddr must be init now or later by calling method setNewsFeedServerAddress"
                        + "().");
            }

            if (biServerAddr == null) {
                Logger.w(TAG, "biServerAddr must be set now or later by calling method setBiServerAddress().");
            }

            return true;
        }

        public Builder setAppKey(String appKey) {
            this.appKeyHolder = appKey;
            return this;
        }
    }

    /**
     * True only after some build has completed init; read without locking because the field is
     * volatile.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Handler for dispatcher message 3001. It ignores type and payload and, only while the network
     * is connected, starts an asynchronous retry of stored ad monitor reports through a new
     * AdMonitorReporter over the lite database.
     */
    private static void refreshFeedsIfConnected(int type, Object payload) {
        // if there is no internet connect, do nothing
        boolean connected = NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext());
        if (!connected) {
            return;
        }

        // retry to report ad monitor records.
        AdMonitorReporter adMonitorReporter = new AdMonitorReporter(LiteNewsFeedDatabase.instance());
        adMonitorReporter.retryReportAsync();
    }

    /**
     * Called from the account listener; before initialization it only logs a warning and still
     * updates the cached user id.
     */
    private void onHwAccountChanged(@Nullable HwAccountUserInfo userInfo) {
        if (!initialized) {
            Logger.w(TAG, "notifyHwAccountChanged: SDK Is Not Initialized");
        }
        updateHwUserId(userInfo);
    }

    private void updateHwUserId(@Nullable HwAccountUserInfo accountUserInfo) {
        // Logout passes null, so the cached user id is set to null rather than left at the old
        // value.
        String data = (accountUserInfo == null) ? null : accountUserInfo.getUserId();
        AccountCacheManager.instance().setHwUserId(data, true);
    }

    /**
     * Only an Application can register activity callbacks here; any other Context is logged and
     * skipped, so ActivityManager then receives no lifecycle events from this SDK.
     */
    private void registerActivityListener(@NonNull Context context) {
        if (!(context instanceof Application)) {
            Logger.e(TAG, "context must be application");
            return;
        }
        Application application = (Application) context;
        ActivityManager.getInstance().registerActivityListener(application);
    }

    /**
     * Example: app key "abc" gives appId "abc"; a null or empty key gives the package name of
     * appContext, or "" when there is no context. It reads appContext, so the constructor must set
     * that first.
     */
    private void initAppId(@Nullable String appKeyHolder) {
        if (appKeyHolder != null && !StringUtils.isEmpty(appKeyHolder)) {
            appId = appKeyHolder;
        } else {
            appId = (appContext != null) ? appContext.getPackageName() : "";
        }
    }

    /**
     * Null or empty input is ignored, and the preference is written only when the value differs,
     * e.g. stored "18-24" and new "-1" writes "-1", while "-1" again writes nothing.
     */
    private void updateAgeRange(@Nullable String ageRange) {
        if (TextUtils.isEmpty(ageRange)) {
            Logger.i(TAG, "ageRange is null, directly return");
            return;
        }
        String oldAgeRange = NewsFeedPreferenceManager.getInstance().getCurrentAgeRange();
        Logger.i(TAG, "oldAgeRange: " + oldAgeRange + "newAgeRange: " + ageRange);
        if (!StringUtils.equals(oldAgeRange, ageRange)) {
            NewsFeedPreferenceManager.getInstance().setCurrentAgeRange(ageRange);
        }
    }

    /**
     * Before build this returns the default-field instance after a warning, so callers get empty
     * values rather than null.
     */
    @NonNull
    public static NewsFeedLiteSdk getInstance() {
        if (!isInitialized()) {
            Logger.w(TAG, "NewsFeedLiteUiSDK has not been initialized.");
        }
        return instance;
    }

    /**
     * Reports engine start-up results; only onFirstWebviewCreated changes state, marking the
     * system WebView as in use when the engine's first WebView fails.
     */
    private static class WebEngineInitCallback extends HiSurfInitCallback {
        @Override
        public void onCoreInitFinished(boolean success) {
            Logger.i(TAG, "onCoreInitFinished success:" + success);
        }

        @Override
        public void onFirstWebviewCreated(boolean success) {
            Logger.i(TAG, "onFirstWebviewCreated success:" + success);
            // initDownload reads UiUtils.isSystemWebView before initWebView starts the engine, so
            // the download delegate gets the value present at that time, not this callback's
            // result.
            UiUtils.setIsSystemWebView(!success);
            if (!success) {
                Logger.e(TAG, "onFirstWebviewCreated fail!");
                WebViewReportUtils.engineInitFailed();
            }
        }
    }

    /**
     * Order matters: initCommonConfig sets the service location before initReport asks
     * ServiceLocationManagerApi.isInChina, and initAccountListener seeds AccountCacheManager
     * before initReport reads brand id and user id from it.
     */
    private void init() {
        Logger.i(TAG, "init NewsFeedLiteUiSDK");
        initContext(appContext);
        initExecutorService();
        initCommonConfig();
        initAccountListener();
        initReport();
        initDownload();
        initWebView(appContext);
        initHeadset();
        registerActivityListener(appContext);
    }

    /**
     * The cache is seeded with builder values before the listener is added, so early events
     * overwrite build-time values rather than the reverse.
     */
    private void initAccountListener() {
        AccountCacheManager.instance().setGuestUserName(guestUserName);
        AccountCacheManager.instance().setAccountBrandId(accountBrandId);
        AccountCacheManager.instance().setHwUserId(hwUserId, false);
        EmptyHwAccountListener accountListener = new EmptyHwAccountListener() {
            @Override
            public void onLoginFailed(int errorCode) {
                // Only when no account is logged in does a failed login reset the stored age range
                // to "-1".
                if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
                    updateAgeRange("-1");
                }
            }

            @Override
            public void onLoginSuccess(HwAccountUserInfo hwAccountUserInfo) {
                onHwAccountChanged(hwAccountUserInfo);
            }

            @Override
            public void onLogout() {
                onHwAccountChanged(null);
            }

            @Override
            public void onUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo) {
                onHwAccountChanged(hwAccountUserInfo);
            }

            // Left empty, so this event changes no cached state.
            @Override
            public void onAccountChanged(@NonNull String userId, @Nullable String userName) {
            }
        };
        HwAccountManager.getInstance().addListener(accountListener);
    }

    /**
     * The delegate captures the current system-WebView state and the shared lite database at the
     * time of this call.
     */
    private void initDownload() {
        DownloadManagerWrapper.getInstance().setDelegate(new DefaultDownloadManagerDelegateImpl(appContext,
                UiUtils.isSystemWebView(), LiteNewsFeedDatabase.instance()));
        DownloadManagerWrapper.getInstance().registerPackageRemoveReceiver(appContext);

        // init secondaryDir
        DownloadRequestFactory.setSecondaryDir(secondaryDir);

        // Restarts tasks left incomplete earlier, then schedules install and unfinished-download
        // checks against the lite database.
        DownloadManager.getInstance(appContext).resumeAbnormalUnCompleteTasks();
        AppDownloadAdHelper.getInstance().scheduleInstallCheck(LiteNewsFeedDatabase.instance());
        AppDownloadAdHelper.getInstance().scheduleCheckNotFinished(LiteNewsFeedDatabase.instance());

        initNewsDispatcher();
    }

    /**
     * Registers a FeedsExecutorService under the ExecutorService key in FeedsServiceRegistry.
     */
    private void initExecutorService() {
        FeedsServiceRegistry.instance().add(ExecutorService.class, new FeedsExecutorService());
    }

    /**
     * Pushes the built identity, tracking and server values into CommonConfigServer,
     * GrsClientManager, ServiceLocationManagerApi and FeedsKitConfigManager, then builds the
     * request header helper from the same values.
     */
    private void initCommonConfig() {
        CommonConfigServer.setAppId(appId);
        CommonConfigServer.setAppVersion(appVersion);
        CommonConfigServer.setAppVersionCode(appVersionCode);
        CommonConfigServer.setOaid(oaid);
        CommonConfigServer.setGaid(gaid);
        CommonConfigServer.setServiceMode(serviceMode);
        CommonConfigServer.setHMSTrackLimitedFlag(hmsTrackLimitedFlag);
        CommonConfigServer.setGMSTrackLimitedFlag(gmsTrackLimitedFlag);
        CommonConfigServer.setBootMark(bootMark);
        CommonConfigServer.setUpdateMark(updateMark);
        CommonConfigServer.setSupportUseGpsInfo(supportUseGpsInfo);

        GrsClientManager.getInstance().setNewsFeedServerAddress(newsFeedServerAddr);
        ServiceLocationManagerApi.getInstance().setCurrentServiceLocation(serviceLocation);
        ServiceLocationManagerApi.getInstance().setGrsApplicationName(grsApplicationName);
        ServiceLocationManagerApi.getInstance().setGOpenUserUrl(gOpenUserUrl);
        // Records the current time on every successful build, whether or not the guest id changed.
        NewsFeedPreferenceManager.getInstance().setGuestIdLastUpdate(System.currentTimeMillis());
        FeedsKitConfigManager.getInstance().setSecurityCheck(securityCheck);

        // Worked values: hms flag null gives false, false gives true and true gives false; the gms
        // flag maps null to null, false to true and true to false.
        boolean showTrackingOaidFlag = (hmsTrackLimitedFlag != null) && !hmsTrackLimitedFlag;
        // stays null when the gms flag is unknown
        Boolean showTrackingFlag = (gmsTrackLimitedFlag != null) ? Boolean.valueOf(!gmsTrackLimitedFlag) : null;

        // The built helper is not kept here; later setters reach it through
        // LppHeaderBuildHelper.getInstance().
        new LppHeaderBuildHelper.Builder()
                .setBrowserVersion(appVersion).setBrowserVersionCode(appVersionCode)
                .setGrsAttrGroup(serviceLocation).setGaidTrackFlag(showTrackingFlag).setOaidTrackFlag(showTrackingOaidFlag)
                .setOaid(oaid).setAppId(appId).setSupportGms(GmsUtil.isGmsSupported(appContext)).build();

    }

    private void initHeadset() {
        HeadsetManager.getInstance().register();
    }

    /**
     * Rebuilds the full report settings from current fields and from AccountCacheManager, so
     * values set earlier through setHbId and similar setters are included; setBiServerAddr calls
     * it again, so ReportInitHelper.init can run twice.
     */
    private void initReport() {
        // Init bi config.
        ReportSetting reportSetting = new ReportSetting()
                .setBiServer(biServerAddr)
                .setEventReportServer(newsFeedServerAddr)
                .setAppId(appId)
                .setOaid(oaid)
                .setGaid(gaid)
                .setCanPrintReportDetail(canPrintReportDetail)
                .setAccountBrandId(AccountCacheManager.instance().getAccountBrandId())
                .setHbid(AccountCacheManager.instance().getHbId())
                .setHbIdState(AccountCacheManager.instance().getHbIdState())
                .setHbIdHash(AccountCacheManager.instance().getHbIdHash())
                .setHwUserId(AccountCacheManager.instance().getHwUserId(false))
                .setServiceLocation(serviceLocation)
                .setInChina(ServiceLocationManagerApi.getInstance().isInChina());

        ReportInitHelper.init(appContext, reportSetting);
    }

    /**
     * Retries stored ad monitor reports once now, then again each time message 3001 is dispatched.
     */
    private void initNewsDispatcher() {
        // retry to report ad monitor records.
        AdMonitorReporter adMonitorReporter = new AdMonitorReporter(LiteNewsFeedDatabase.instance());
        adMonitorReporter.retryReportAsync();
        // retry again on dispatcher message 3001.
        NewsDispatcher.instance().register(3001,
                (type, payload) -> refreshFeedsIfConnected(type, payload));
    }

    /**
     * Passes the option "sdk_selection_chain" with value 1 to the engine initializer; the results
     * arrive later on WebEngineInitCallback.
     */
    private void initWebView(Context context) {
        Logger.i(TAG, "init WebView");
        Bundle options = new Bundle();
        options.putInt("sdk_selection_chain", 1);
        HiSurfWebEngineInitializer.instance().initWebEngine(context, options, new WebEngineInitCallback());
    }

    public boolean isSupportUseGpsInfo() {
        return supportUseGpsInfo;
    }

    /**
     * Update account brand id dynamically.
     *
     * @param value The brand id.
     */
    public void setAccountBrandId(String value) {
        // The class lock serialises this with build and setGuestUserId. An empty value is ignored,
        // so the brand id cannot be cleared here, and unlike other setters it does not check
        // initialized.
        synchronized (NewsFeedLiteSdk.class) {
            if (TextUtils.isEmpty(value)) {
                Logger.w(TAG, "accountBrandId is empty or null");
                return;
            }
            AccountCacheManager.instance().setAccountBrandId(value);
            ReportManager.instance().setAccountBrandId(value);
        }
    }

    /**
     * Init bi server, Can be called only once, return directly if already been set.
     *
     * @param serverAddress Bi server address.
     */
    public void setBiServerAddr(@NonNull String serverAddress) {
        // Ignored before build. Also ignored once an address is stored, so only the first
        // non-empty address takes effect.
        if (!initialized) {
            Logger.w(TAG, "setBiServerAddr: SDK is not init");
            return;
        }

        if (!StringUtils.isEmpty(biServerAddr)) {
            Logger.w(TAG, "bi server addr already been init");
            return;
        }
        // Storing the address before initReport makes the rebuilt ReportSetting carry it; every
        // other report value is rebuilt at the same time.
        this.biServerAddr = serverAddress;
        initReport();
    }

    /**
     * Both values are required; when either is empty it only logs and leaves the previous
     * drag-drop settings as they were.
     */
    public void setDragDropParams(String fileProvider, String imagePath) {
        if (StringUtils.isEmpty(fileProvider) || StringUtils.isEmpty(imagePath)) {
            Logger.w(TAG, "fileProvider or imagePath is empty!");
        } else {
            DragDropUtil.setDragDropParams(fileProvider, imagePath);
        }
    }

    /**
     * Takes effect even before build, since it does not check initialized.
     */
    public void setOpenUserUrl(@NonNull String openUserUrl) {
        ServiceLocationManagerApi.getInstance().setGOpenUserUrl(openUserUrl);
    }

    /**
     * set the guest id for SDK.
     *
     * @param guestId String
     */
    public void setGuestUserId(String guestId) {
        // Holds the class lock, so it cannot interleave with build or setAccountBrandId; before
        // initialization it does nothing.
        synchronized (NewsFeedLiteSdk.class) {
            if (!isInitialized()) {
                Logger.i(TAG, "not initialized");
                return;
            }
            // An empty id is replaced by a generated guest id, and the cache is marked with
            // parameter 0; a supplied id is marked with 1.
            if (StringUtils.isEmpty(guestId)) {
                Logger.i(TAG, "guestUserId is null");
                guestId = AccountCacheManager.instance().generateGuestId();
                AccountCacheManager.instance().setGuestUserName(guestId);
                AccountCacheManager.instance().updateGuestIdParam(0);
                return;
            }
            AccountCacheManager.instance().setGuestUserName(guestId);
            AccountCacheManager.instance().updateGuestIdParam(1);
        }
    }

    /**
     * Update Hbid dynamically.
     *
     * @param value Hbid.
     */
    public void setHbId(String value) {
        // Unlike setAccountBrandId there is no empty check, so an empty or null value is pushed to
        // both the cache and ReportManager.
        AccountCacheManager.instance().setHbId(value);
        ReportManager.instance().setHbid(value);
    }

    /**
     * Update hbIdHash dynamically.
     *
     * @param value Use to record the hbIdHash.
     */
    public void setHbIdHash(String value) {
        AccountCacheManager.instance().setHbIdHash(value);
        ReportManager.instance().setHbIdHash(value);
    }

    /**
     * Update hbIdState dynamically.
     *
     * @param value Use to record the hbIdState.
     */
    public void setHbIdState(String value) {
        AccountCacheManager.instance().setHbIdState(value);
        ReportManager.instance().setHbIdState(value);
    }

    /**
     * Set the Hwbr preset whiteList.
     *
     * @param whiteListPreset preset whiteList.
     */
    public void setHwbrPresetWhiteList(@Nullable Map<String, String> whiteListPreset) {
        NewsFeedV2WhitelistManager.getInstance().setHwbrPresetWhiteList(whiteListPreset);
    }

    /**
     * Update server addr.
     *
     * @param newServerAddr new server address
     */
    public void setNewsFeedServerAddr(@NonNull String newServerAddr, @NonNull String extraTag) {
        // The extraTag argument is not used, and the stored newsFeedServerAddr field is not
        // changed, so the warning always compares against the build-time address.
        Logger.i(TAG, "set newsfeedliteSdk server addr");
        if (!initialized) {
            Logger.w(TAG, "sdk is not initialized");
            return;
        }

        if (!StringUtils.equals(newsFeedServerAddr, newServerAddr)) {
            Logger.w(TAG, "server address will be overwritten.");
        }

        GrsClientManager.getInstance().setNewsFeedServerAddress(newServerAddr);
    }

    /**
     * notification settings delegate.
     *
     * @param settingsDelegate settings delegate
     */
    public void setNotificationSettingsDelegate(NewsNotificationSettingsDelegate settingsDelegate) {
        this.notificationSettingsDelegate = settingsDelegate;
    }

    public void setPairChecker(BiFunction<String, String, Boolean> checker) {
        this.pairChecker = checker;
    }

    public void setLogLevel(int monitorMessages) {
        DefaultInstallUtils.setPackageAddedMaxTime(monitorMessages);
    }

    /**
     * Enable/disable download module.
     *
     * @param enabled whether enable download module
     */
    public void setDownloadEnabled(boolean enabled) {
        // The listen flag is updated before the receiver is registered or unregistered, and the
        // receiver is registered with the context held by ContextUtils.
        DownloadManagerWrapper.getInstance().setPackageRemoveListenEnable(enabled);
        if (!enabled) {
            // if disabled, stop the queue.
            DownloadManagerWrapper.getInstance().unregisterPackageRemoveReceiver();
        } else {
            // if enabled, restart the queue.
            DownloadManagerWrapper.getInstance().registerPackageRemoveReceiver(ContextUtils.getApplicationContext());
        }
    }

    /**
     * set whiteList.
     *
     * @param domains NewsFeedPlugin will add this whiteList to current whiteList.
     */
    public void setPresetWhiteList(List<String> domains) {
        NewsFeedV2WhitelistManager.getInstance().setPresetWhiteList(domains);
    }

    /**
     * set private whiteList.
     *
     * @param presetWhiteList preset private whiteList.
     */
    public void setPrivateWhiteList(@NonNull List<String> presetWhiteList) {
        NewsFeedPrivateWhitelistManager.getInstance().setPresetWhiteList(presetWhiteList);
    }

    /**
     * update the miniProgramAppIds. If value is true, nothing is updated.
     */
    public void updateMiniProgramAppInfo(boolean updateOnePxPicEnabled) {
        if (updateOnePxPicEnabled) {
            return;
        }
        MiniProgramAppInfoCache.getInstance().updateAppInfoList();
    }

    public void setVideoSettingChangeCallback(VideoSettingChangeCallback videoSettingChangeCallback) {
        this.videoSettingChangeCallback = videoSettingChangeCallback;
    }

    /**
     * The stored gaid field is not updated here. The header flag is the inverse of isLimited:
     * limited true sends false.
     */
    public void setGaidAndTrackFlag(String value, boolean isLimited) {
        //刷LPP用戶設置信息
        CommonConfigServer.setGaid(value);
        CommonConfigServer.setGMSTrackLimitedFlag(isLimited);
        LppHeaderBuildHelper.getInstance().setGaidTrackFlag(!isLimited);
    }

    /**
     * Also updates the stored oaid so a later initReport sends the new value; the header flag is
     * the inverse of isLimited.
     */
    public void setOaidAndTrackFlag(String value, boolean isLimited) {
        //刷LPP用戶設置信息
        CommonConfigServer.setOaid(value);
        CommonConfigServer.setHMSTrackLimitedFlag(isLimited);
        this.oaid = value;
        LppHeaderBuildHelper.getInstance().setOaidTrackFlag(!isLimited);
        LppHeaderBuildHelper.getInstance().setOaid(value);
    }

    public boolean isCanPrintReportDetail() {
        return canPrintReportDetail;
    }

    public void setAutoLoadEnabled(boolean autoLoadEnabled) {
        this.autoLoadEnabled = autoLoadEnabled;
    }

    /**
     * Copying the field into a local keeps the null check and the call on the same checker even if
     * setPairChecker runs in between.
     */
    public boolean checkPair(@NonNull String extractedHash, @Nullable String expect) {
        BiFunction<String, String, Boolean> tmp = this.pairChecker;
        if (tmp == null) {
            return false;
        }
        return tmp.apply(extractedHash, expect);
    }

    @Nullable
    public NewsNotificationSettingsDelegate getNotificationSettingsDelegate() {
        return notificationSettingsDelegate;
    }

    public String getSecondaryDir() {
        return secondaryDir;
    }

    @Nullable
    public VideoSettingChangeCallback getVideoSettingChangeCallback() {
        return videoSettingChangeCallback;
    }

    public void initContext(Context context) {
        // A no-op after initialization, so only the context from the first successful build is
        // stored.
        if (initialized) {
            Logger.i(TAG, "has isInitialized, means has init context");
            return;
        }
        Logger.i(TAG, "init Context");
        // Stores the context that validate later compares against when a second build is
        // attempted.
        ContextUtils.initApplicationContext(context);
    }

    public boolean isAutoLoadEnabled() {
        return autoLoadEnabled;
    }

    /**
     * Used only for the placeholder instance before build.
     */
    private NewsFeedLiteSdk() {
    }

    /**
     * Copies every builder value; initAppId runs after appContext is set because its fallback
     * reads that context.
     */
    private NewsFeedLiteSdk(Builder builder) {
        appContext = builder.context;
        // appId
        initAppId(builder.appKeyHolder);

        // Version name and code come from the host app's own package, or stay empty when no
        // context was given.
        appVersion = (appContext != null) ? PackageUtils.getMyApkVerName(appContext) :
                "";
        appVersionCode =
                (appContext != null) ? String.valueOf(PackageUtils.getMyVersionCode(appContext)) : "";
        // app name
        appName = builder.extraTag;

        appKey = builder.appKeyHolder;
        guestUserName = builder.guestUserId;

        // idholder
        oaid = builder.oaid;
        gaid = builder.gaid;

        // server
        newsFeedServerAddr = builder.newsFeedServerAddr;
        biServerAddr = builder.biServerAddr;

        serviceLocation = builder.serverLocation;
        hmsTrackLimitedFlag = builder.hmsTrackLimitedFlag;
        gmsTrackLimitedFlag = builder.gmsTrackLimitedFlag;
        serviceMode = builder.serviceMode;
        grsApplicationName = builder.grsApplicationName;
        gOpenUserUrl = builder.downloadPath;
        securityCheck = builder.securityCheck;
        bootMark = builder.bootMark;
        updateMark = builder.updateMark;
        supportUseGpsInfo = builder.supportUseGpsInfo;
        canPrintReportDetail = builder.canPrintReportDetail;
        autoLoadEnabled = builder.autoLoadEnabled;

        // A null callback leaves any callback already held by InstallManager unchanged.
        if (builder.installCallback != null) {
            InstallManager.getInstance().setCallback(builder.installCallback);
        }

        secondaryDir = builder.secondaryDir;
        hwUserId = builder.hwUserIdHolder;
    }
}
