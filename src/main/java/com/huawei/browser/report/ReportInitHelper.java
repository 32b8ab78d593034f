/*
 * Configures the feeds report manager for the browser and supplies its runtime answers. init
 * gathers identifiers, service mode and location from the browser's managers into a ReportSetting
 * and starts the manager with one shared callback, which registerCallback can set again. The
 * callback reads location, servers, user and start-type data on demand, gates ops events by error
 * code through OpsReportConfigManager and, when a report type finishes initializing, notifies the
 * browser and starts dependent work. isReportReady needs both the operations and event types
 * initialized, isOperationsReady only operations.
 */
package com.huawei.browser.report;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.crash.CrashExceptionReporter;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hbid.HbIdManager;
import com.huawei.browser.hbid.HbIdData;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.report.api.ReportSetting;
import com.huawei.feedskit.report.api.ReportSettingCallback;
import com.huawei.feedskit.report.api.ReportType;

import java.util.Map;

/**
 * ReportInitHelper.
 */
public class ReportInitHelper {
    private static final String TAG_REPORT = "ReportInitHelper";

    private static final String BROWSER_NAME = "Browser";

    private static final String AB_TRACE_TAG = "AB_TEST_TRACE_TAG_BROWSER";

    /**
     * One instance is shared by init and registerCallback, so the manager always receives the same
     * callback object.
     */
    @NonNull
    private static final ReportSettingCallbackImpl callback = new ReportSettingCallbackImpl();

    /**
     * Whether the reporting modules are initialized.
     *
     * @return Whether the reporting modules are initialized.
     */
    public static boolean isReportReady() {
        // Operations alone is not enough here; both report types must have finished initializing.
        return ReportManager.instance().hasInit(ReportType.REPORT_TYPE_OPERATIONS)
                && ReportManager.instance().hasInit(ReportType.REPORT_TYPE_EVENT);
    }

    /**
     * Whether the operation module is ready.
     *
     * @return Whether the operation module is ready.
     */
    public static boolean isOperationsReady() {
        return ReportManager.instance().hasInit(ReportType.REPORT_TYPE_OPERATIONS);
    }

    /**
     * Initializes the report manager.
     *
     * @param appContext Application context
     */
    public static void init(Context appContext) {
        // When data cleanup is required the manager is not initialized from here, so no
        // onInitSuccess work follows from this call.
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG_REPORT, "initHiAnalytics it is now in the OfflineMode");
            return;
        }
        Logger.infoLog(TAG_REPORT, "init");
        HbIdData hbIdData = HbIdManager.getInstance().getHbIdData();
        // The BI server is passed as null; setInChina uses the same notification push check that
        // the callback's isInChina answers with later.
        ReportSetting reportSettings = new ReportSetting()
                .setBiServer(null)
                .setAppId(PackageUtils.HUAWEI_PACKAGE_NAME)
                .setOaid(ConfigServerClient.getInstance().getOaid())
                .setServiceMode(BrowserPreferenceManager.getInstance().getAppServiceMode())
                .setTrialMode(ServiceModeManager.getInstance().isTrialMode())
                .setOaIdTracking(BrowserPreferenceManager.getInstance().isOaIdTracking())
                .setGaid(BasicConfigServer.getGaid())
                .setCanPrintReportDetail(EventReporter.getInstance().isReportEnabled())
                .setAccountBrandId(BrowserPreferenceManager.getInstance().getAccountBrandId())
                .setHbid(hbIdData.getHbId())
                .setHbIdState(hbIdData.getState())
                .setHbIdHash(hbIdData.getHash())
                .setHwUserId(AccountUtil.getHwUserId())
                .setInChina(ServiceLocationManager.getInstance().isNotificationPushAllowed())
                .setServiceLocation(ServiceLocationManager.getInstance().getServiceLocation());
        ReportManager.instance().init(appContext, reportSettings, callback);
    }

    /**
     * Registered response callback.
     */
    public static void registerCallback() {
        ReportManager.instance().setReportSettingCallback(callback);
    }

    /**
     * Set abTraceInfo.
     *
     * @param abTraceInfo abTraceInfo
     */
    public static void setAbTraceInfo(@Nullable String abTraceInfo) {
        // Null or empty trace info is logged and ignored, with no call to the manager.
        if (abTraceInfo == null || TextUtils.isEmpty(abTraceInfo)) {
            Logger.infoLog(TAG_REPORT, "abTraceInfo is null");
            return;
        }
        ReportManager.instance().setAbTraceInfo(AB_TRACE_TAG, abTraceInfo);
    }

    private static class ReportSettingCallbackImpl implements ReportSettingCallback {
        @Override
        public boolean isInChina() {
            return ServiceLocationManager.getInstance().isNotificationPushAllowed();
        }

        /**
         * Marked for worker threads, like getBiServer below; the returned server code may be null.
         */
        @Override
        @WorkerThread
        @Nullable
        public String getEventReportServer() {
            return ServiceLocationManager.getInstance().getServiceCodeGroupG();
        }

        @Override
        @WorkerThread
        public String getBiServer() {
            return ServiceLocationManager.getInstance().getServiceCodeF();
        }

        @Override
        public String getGuestUserName() {
            return AccountUtil.getOrCreateUuid();
        }

        @Override
        public String getStartType() {
            return StartTypeUtils.getStartType();
        }

        @Override
        public boolean getSupportUseGpsInfo() {
            return ClientDiversionUiConfigCache.getInstance().isSupportUseGpsInfo();
        }

        @Override
        public boolean canPrintReportDetail() {
            return EventReporter.getInstance().isReportEnabled();
        }

        /**
         * A map without error_code passes an empty string, which isErrorCodeEnabled accepts for
         * any configured event: event E configured with [c1] is enabled for a map with no code and
         * for c1, but not for c2, and an unconfigured event is never enabled.
         */
        @Override
        public boolean isOpsEventEnableUDID(String identity, Map<String, String> maintInfoEv) {
            return OpsReportConfigManager.getInstance().isErrorCodeEnabled(identity,
                    maintInfoEv.getOrDefault("error_code", ""));
        }

        @Override
        public void onInitSuccess(ReportType opsAnalytics) {
            Logger.infoLog(TAG_REPORT, "onInitSuccess: " + opsAnalytics);
            // When operations is ready, message 1002 is dispatched first, then the event module
            // and crash reporter act on the now usable analytics; when the event type is ready,
            // only message 5000 is dispatched. Other types are just logged.
            switch (opsAnalytics) {
                case REPORT_TYPE_OPERATIONS:
                    BrowserDispatcher.getInstance().send(1002, null);
                    EventModuleInitHandler.getInstance().handleHiAnalyticsInit();
                    CrashExceptionReporter.getInstance().reportCaughtExceptionsAsync();
                    break;
                case REPORT_TYPE_EVENT:
                    BrowserDispatcher.getInstance().send(5000, null);
                    break;
                default:
                    break;
            }
        }
    }
}
