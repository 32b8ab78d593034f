/*
 * Sends operations analytics events to one of four FeedsHiAnalytics instances, which are built
 * with different pairs of boolean flags. init queues setup on a single-thread executor. The setup
 * task takes the BI server URL from the setting, or from the callback if that is empty,
 * initializes all four instances, reports success and only then marks the manager initialized.
 * Every public call first checks hasInit and returns after logging if setup has not finished, so
 * calls made before the async init completes are dropped, not queued.
 */
package com.huawei.feedskit.report.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.crash.CaughtExceptionThreadExecutor;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.report.api.OpsReport;
import com.huawei.feedskit.report.api.ReportSetting;
import com.huawei.feedskit.report.api.ReportSettingCallback;
import com.huawei.feedskit.report.api.ReportType;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;

import java.util.LinkedHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class HiAnalyticsManager implements OpsReport {
    private static final String TAG = "HiAnalyticsManager";

    /**
     * Volatile so that a write of INITIALIZED on the executor thread is seen by callers on other
     * threads; nothing here ever sets INITIALIZING.
     */
    private volatile InitState initState = InitState.INIT_STATE_DEFAULT;

    /**
     * A single core and maximum thread runs init tasks one at a time in submission order, so a
     * later task's check of initState sees the outcome of any earlier one.
     */
    private final ThreadPoolExecutor initExecutor = new CaughtExceptionThreadExecutor(1, 1, 100, "HiAnalyticsInit");

    @NonNull
    private final FeedsHiAnalytics hiAnalytics = new FeedsHiAnalytics();
    @NonNull
    private final FeedsHiAnalytics hiAnalyticsDesensitization = new FeedsHiAnalytics(true);
    @NonNull
    private FeedsHiAnalytics hiAnalyticsEnableUDID = new FeedsHiAnalytics(false, true);
    @NonNull
    private FeedsHiAnalytics hiAnalyticsDesensitizationEnableUDID = new FeedsHiAnalytics(true, true);

    /**
     * Stored by every init call, including one whose setup later fails; chooseHiAnalytics asks it,
     * per event, whether to use the UDID-enabled instances.
     */
    @Nullable
    private ReportSettingCallback reportSettingCallback;

    public boolean hasInit() {
        return initState == InitState.INIT_STATE_INITIALIZED;
    }

    public void init(@NonNull Context context, @NonNull ReportSetting reportSetting,
        @NonNull ReportSettingCallback reportSettingCallback) {
        Logger.i(TAG, "HiAnalytics init.");
        // Assigned on the caller's thread before queuing, so a repeated init replaces the callback
        // even when setup has already succeeded.
        this.reportSettingCallback = reportSettingCallback;
        initExecutor.execute(() -> {
            // A repeated init after success only fires the success callback again; the four
            // instances are not initialized a second time.
            if (initState == InitState.INIT_STATE_INITIALIZED) {
                reportSettingCallback.onInitSuccess(ReportType.REPORT_TYPE_OPERATIONS);
                Logger.i(TAG, "HiAnalytics has init success already.");
                return;
            }
            // On failure no callback fires and the state stays default, so a later init call tries
            // the whole setup again.
            if (initInternal(context, reportSetting, reportSettingCallback)) {
                reportSettingCallback.onInitSuccess(ReportType.REPORT_TYPE_OPERATIONS);
                Logger.i(TAG, "HiAnalytics init success.");
                // Set only after onInitSuccess returns, so hasInit is still false while that
                // callback runs, and events sent from inside it are dropped.
                initState = InitState.INIT_STATE_INITIALIZED;
            }
        });
    }

    private boolean initInternal(@NonNull Context context, @NonNull ReportSetting reportSetting,
        @NonNull ReportSettingCallback reportSettingCallback) {
        String biServerUrl = reportSetting.getBiServer();
        String channelId = ProductDataUtils.getChannelId(context);

        // If the setting gives null or an empty string, the callback's server is tried; only when
        // both are null or empty does init fail and return false.
        if (biServerUrl == null || StringUtils.isEmpty(biServerUrl)) {
            biServerUrl = reportSettingCallback.getBiServer();
            if (biServerUrl == null || StringUtils.isEmpty(biServerUrl)) {
                Logger.e(TAG, "Init async fail, bi server is empty!");
                return false;
            }
        }
        initHiAnalytics(context, biServerUrl, channelId, reportSetting);

        Logger.i(TAG, "Init opsReport finished");
        return true;
    }

    private void initHiAnalytics(Context context, String biServerUrl, String channelId,
        @NonNull ReportSetting reportSetting) {
        // All four get the same server, channel and settings; only the last string argument
        // differs between them.
        hiAnalytics.init(context, biServerUrl, channelId, reportSetting, "FeedsReportSdk");
        hiAnalyticsDesensitization.init(context, biServerUrl, channelId, reportSetting,
            "FeedsReportSdkDesensitization");
        hiAnalyticsEnableUDID.init(context, biServerUrl, channelId, reportSetting,
            "FeedsReportSdkEnableUDID");
        hiAnalyticsDesensitizationEnableUDID.init(context, biServerUrl, channelId, reportSetting,
            "FeedsReportSdkDesensitizationEnableUDID");
    }

    public void setOaid(String oaid, boolean oaidTrackLimited) {
        // A call made before init completes is discarded, so the OAID must be set again after init
        // for the instances to receive it.
        if (!hasInit()) {
            Logger.i(TAG, "can not update Oaid without init HiAnalytics");
            return;
        }

        hiAnalytics.setOaid(oaid, oaidTrackLimited);
        hiAnalyticsDesensitization.setOaid(oaid, oaidTrackLimited);
        hiAnalyticsEnableUDID.setOaid(oaid, oaidTrackLimited);
        hiAnalyticsDesensitizationEnableUDID.setOaid(oaid, oaidTrackLimited);
    }

    public void updateAccountBrandId(@NonNull String accountBrandId) {
        if (!hasInit()) {
            Logger.i(TAG, "can not update AccountBrandId without init HiAnalytics");
            return;
        }

        Logger.i(TAG, "update AccountBrandId" + accountBrandId);

        hiAnalytics.setAccountBrandId(accountBrandId);
        hiAnalyticsDesensitization.setAccountBrandId(accountBrandId);
        hiAnalyticsEnableUDID.setAccountBrandId(accountBrandId);
        hiAnalyticsDesensitizationEnableUDID.setAccountBrandId(accountBrandId);

    }

    @Override
    public void clearCache() {
        Logger.i(TAG, "clearCache");
        if (!hasInit()) {
            Logger.w(TAG, "Instance has not been initialled. clearCache");
            return;
        }
        hiAnalytics.clearCache();
        hiAnalyticsDesensitization.clearCache();
        hiAnalyticsEnableUDID.clearCache();
        hiAnalyticsDesensitizationEnableUDID.clearCache();
    }

    @Override
    public void doReport() {
        if (!hasInit()) {
            Logger.w(TAG, "Instance has not been initialled. onReport");
            return;
        }
        hiAnalytics.doReport();
        hiAnalyticsDesensitization.doReport();
        hiAnalyticsEnableUDID.doReport();
        hiAnalyticsDesensitizationEnableUDID.doReport();
    }

    @Override
    public void onEvent(String eventName, LinkedHashMap<String, String> event) {
        // Defaults to priority 0, which never selects a UDID instance, and to the non-desensitized
        // path.
        onEvent(0, eventName, event);
    }

    @Override
    public void onEvent(int priority, String eventName, LinkedHashMap<String, String> event) {
        onEvent(priority, eventName, event, false);
    }

    @Override
    public void onEvent(int priority, String eventName, LinkedHashMap<String, String> event,
        boolean isDesensitization) {
        if (!hasInit()) {
            Logger.w(TAG, "Instance has not been initialled. onEvent: " + eventName + ", type: " + priority
                + ", isDesensitization: " + isDesensitization);
            return;
        }

        // Example: priority 1 with isDesensitization true and a callback that approves the event
        // goes to hiAnalyticsDesensitizationEnableUDID; with priority 0 the callback is not
        // consulted and the event goes to hiAnalyticsDesensitization.
        chooseHiAnalytics(priority, eventName, event, isDesensitization).onEvent(priority, eventName, event);
    }

    @NonNull
    private FeedsHiAnalytics chooseHiAnalytics(int priority, String eventName, LinkedHashMap<String, String> event,
        boolean isDesensitization) {
        // Event contents are logged only when ReportManager allows detailed report printing.
        if (ReportManager.instance().canPrintReportDetail()) {
            Logger.i(TAG, "event type: " + priority + ", eventId: " + eventName + ", eventValue: " + event);
        }

        // Only priority 1 asks the callback; any other priority picks between the two non-UDID
        // instances using isDesensitization alone.
        if (priority == 1 && reportSettingCallback != null
            && reportSettingCallback.isOpsEventEnableUDID(eventName, event)) {
            Logger.i(TAG, "ops event enable UDID");
            return isDesensitization ? hiAnalyticsDesensitizationEnableUDID : hiAnalyticsEnableUDID;
        } else {
            return isDesensitization ? hiAnalyticsDesensitization : hiAnalytics;
        }
    }

    @Override
    public void onResume(@Nullable String eventId, LinkedHashMap<String, String> eventMap) {
        if (!hasInit()) {
            Logger.w(TAG, "Instance has not been initialled. onResume");
            return;
        }
        // Page lifecycle calls go only to the default instance, never to the desensitized or UDID
        // ones.
        hiAnalytics.onResume(eventId, eventMap);
    }

    @Override
    public void onResume(Context context) {
        if (!hasInit()) {
            Logger.w(TAG, "Instance has not been initialled. onResume(Context)");
            return;
        }
        hiAnalytics.onResume(context);
    }

    @Override
    public void onPause(@Nullable String eventId, LinkedHashMap<String, String> eventMap) {
        if (!hasInit()) {
            Logger.w(TAG, "Instance has not been initialled. onPause");
            return;
        }
        hiAnalytics.onPause(eventId, eventMap);
    }

    @Override
    public void onPause(Context context) {
        if (!hasInit()) {
            Logger.w(TAG, "Instance has not been initialled. onPause(Context)");
            return;
        }
        hiAnalytics.onPause(context);
    }
}
