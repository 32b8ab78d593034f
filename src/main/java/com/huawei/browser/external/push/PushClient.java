/*
 * Obtains, caches and reports the HMS push token, and switches HMS push on or off.
 * requestTokenAsync checks push support and the cached-token policy. fetchToken then runs on the
 * network executor and asks HmsInstanceId for a token using the manifest app id. On success it
 * updates PushTokenPolicy, dispatches the token-complete message, reports the token and stores it
 * in PushTokenHolder. Token reports pass trial-mode and compliance checks, then send a one-time
 * metrics event and an optional server upload. Failures are sent once per process as an error
 * event carrying SDK and device versions.
 */
package com.huawei.browser.external.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.consent.ConsentClientManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowInitHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;

import java.util.ArrayList;
import java.util.List;

public class PushClient {
    private static final String TAG = "PushClient";

    /**
     * These manifest meta-data keys hold SDK version names behind a prefix, which
     * getVersionFromMeta strips.
     */
    private static final String PUSH_SERVICE_META_KEY = "com.huawei.hms.client.service.name:push";

    private static final String BASE_SERVICE_META_KEY = "com.huawei.hms.client.service.name:base";

    private static final String PUSH_VERSION_PREFIX = "push:";

    private static final String BASE_VERSION_PREFIX = "base:";

    private static final String TOKEN_SCOPE = "HCM";

    private static final String CLIENT_APP_ID_META_KEY = "com.huawei.hms.client.appid";

    /**
     * Dispatched through BrowserDispatcher whenever a usable token is obtained, including when
     * reportCachedToken finds one already held.
     */
    private static final int MSG_GET_TOKEN_COMPLETE = 2;

    private static final int REPORT_PUSH_TOKEN_RECEIVE = 514;

    private static final int REPORT_PUSH_TOKEN_DROP = 712;

    private static final int CUSTOMIZATION_EVENT = 9999;

    /**
     * Set after the first error report, and nothing in this class clears it, so later errors in
     * the same process are dropped.
     */
    private static boolean errorReported = false;

    /**
     * Query cache token and report
     *
     * @return true if token exists
     */
    public static boolean reportCachedToken() {
        // An empty token starts an asynchronous fetch and returns false at once; if that fetch
        // succeeds, it reports the token itself.
        String token = PushTokenHolder.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            requestTokenAsync();
            return false;
        }
        BrowserDispatcher.getInstance().send(MSG_GET_TOKEN_COMPLETE, null);
        // This bypasses the same-token check, because the token is the holder's own and
        // reportToken would skip it. No server upload is requested here.
        reportTokenUnchecked(token, false);
        return true;
    }

    @Nullable
    private static Context getPushContext() {
        Context context = AppContextHolder.getAppContext();
        // Cross-package builds use the application context; otherwise the current activity is
        // used, which may be null, and fetchToken then returns false.
        if (ProductDataUtils.isCrossPackage(context)) {
            return context;
        }

        return BrowserActivityManager.getInstance().getCurrentActivity();
    }

    private static String getVersionFromMeta(String key, String prefix) {
        // For example, with prefix push:, the value push:abc becomes abc; an empty value or one
        // without the prefix is returned unchanged.
        String versionName = PushClient.getMetaData(key, "");
        if (StringUtils.isNotEmpty(versionName)
                && StringUtils.isNotEmpty(prefix)
                && versionName.startsWith(prefix)) {
            return versionName.substring(prefix.length());
        }
        return versionName;
    }

    /**
     * Returns the manifest meta-data value as a string. It returns defaultValue when the context
     * or package manager is missing, the package lookup fails, or the key is absent.
     */
    public static String getMetaData(String key, String defaultValue) {
        Context applicationContext = AppContextHolder.getAppContext();
        if (applicationContext == null) {
            Logger.errorLog(TAG, "context is null.");
            return defaultValue;
        }

        PackageManager packageManager = applicationContext.getPackageManager();
        if (packageManager == null) {
            Logger.errorLog(TAG, "packageManager is null.");
            return defaultValue;
        }

        try {
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(
                            applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            Object subObj = applicationInfo.metaData.get(key);
            if (subObj != null) {
                return subObj.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.errorLog(TAG, "get app id failed. e: " + e.getMessage());
        }
        return defaultValue;
    }

    @NonNull
    public static Promise<Boolean> requestTokenAsync() {
        // Both early exits resolve to false without touching any token state.
        if (!PushInitHelper.isPushSupported(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "it is now in the OfflineMode or is cross device");
            return Promise.success(false);
        }

        // The check reads the last token stored through setCachedToken. Before any token is
        // stored, the null value counts as compliant, so the first request goes ahead. Once a
        // 32-character token is cached while the IMEI config is off, further requests stop.
        if (!PushTokenPolicy.isCachedTokenCompliant()) {
            Logger.infoLog(TAG, "no need to get new token");
            return Promise.success(false);
        }

        // The blocking HMS calls in fetchToken run on the network executor; the promise resolves
        // to whether a token was obtained.
        return Promise.supplyAsync(PushClient::fetchToken, AppExecutors.getInstance().getNetworkIo());
    }

    /**
     * Returns true only when a non-empty token was received and stored. A missing context or app
     * id returns false without an error report.
     */
    private static Boolean fetchToken() throws Exception {
        Logger.infoLog(TAG, "getToken");
        try {
            Context context = getPushContext();
            if (context == null) {
                return false;
            }

            HmsInstanceId.getInstance(context).getId();
            String appId = getMetaData(CLIENT_APP_ID_META_KEY, "");

            if (!TextUtils.isEmpty(appId)) {
                Logger.infoLog(TAG, "getToken start");
                String token = HmsInstanceId.getInstance(context).getToken(appId, TOKEN_SCOPE);
                Logger.infoLog(TAG, "getToken end");

                if (!TextUtils.isEmpty(token)) {
                    PushTokenPolicy.setCachedToken(token);
                    BrowserDispatcher.getInstance().send(MSG_GET_TOKEN_COMPLETE, null);
                    // reportToken compares against the holder's current token, so it must run
                    // before setPushToken. In the reverse order, a compliant new token would match
                    // itself and never be reported.
                    reportToken(token, true);
                    PushTokenHolder.getInstance().setPushToken(token);
                    InfoFlowInitHelper.updatePushToken(token);
                    return true;
                }
                // The code passes 2 for an empty token here and 1 for a thrown exception below, as
                // PushMsgService does.
                reportError(2, "token is empty from getToken.");
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            Logger.errorLog(TAG, "getToken error: " + errorMsg);
            reportError(1, errorMsg);
        }
        return false;
    }

    private static BasicConfigServer.ConfigResult uploadToken(Context context, String token) throws Exception {
        return ConfigServerClient.getInstance().reportPushToken(context, token);
    }

    /**
     * Both completion handlers ignore a null task, in which case the callback is never called.
     */
    private static void onTurnOnComplete(boolean enablePushStatus, Action1<Boolean> callback,
                                         Task<Void> task) {
        if (task != null) {
            applyPushResult(task.isSuccessful(), enablePushStatus, callback);
        }
    }

    private static void onTurnOffComplete(boolean enablePushStatus, Action1<Boolean> callback,
                                          Task<Void> task) {
        if (task != null) {
            applyPushResult(task.isSuccessful(), enablePushStatus, callback);
        }
    }

    /**
     * These only forward the task outcome and leave the notification push preference untouched.
     */
    private static void notifyTurnOnResult(Action1<Boolean> callback, Task<Void> task) {
        if (task != null && callback != null) {
            callback.call(task.isSuccessful());
        }
    }

    private static void notifyTurnOffResult(Action1<Boolean> callback, Task<Void> task) {
        if (task != null && callback != null) {
            callback.call(task.isSuccessful());
        }
    }

    public static synchronized void reportToken(String token, boolean shouldReportToServer) {
        // Skips a token equal to the one PushTokenHolder already serves, so repeated deliveries do
        // not cause duplicate reports.
        if (TextUtils.equals(token, PushTokenHolder.getInstance().getToken())) {
            Logger.infoLog(TAG, "isSamePushToken");
            return;
        }
        reportTokenUnchecked(token, shouldReportToServer);
    }

    private static synchronized void reportTokenUnchecked(String token, boolean shouldReportToServer) {
        // In trial mode nothing is reported, not even the drop event.
        if (!isPushAllowed()) {
            return;
        }

        // A non-compliant token is not reported, and the drop event is sent only when the report
        // was meant for the server.
        if (!PushTokenPolicy.isTokenCompliant(token)) {
            Logger.infoLog(TAG, "report token not compliant");
            if (shouldReportToServer) {
                EventReporter.getInstance().reportEvent(REPORT_PUSH_TOKEN_DROP, null);
            }
            return;
        }

        BrowserPreferenceManager pref = BrowserPreferenceManager.getInstance();
        // The receive event with the token and AAID is sent once; after the flag is set, later
        // tokens skip it.
        if (!pref.isPushTokenReported()) {
            MetricsDataModel.PushTokenData tokenData = new MetricsDataModel.PushTokenData(token,
                    ConsentClientManager.getInstance().getAaid());
            EventReporter.getInstance().reportEvent(REPORT_PUSH_TOKEN_RECEIVE, tokenData);
            pref.setPushTokenReported(true);
        }

        if (shouldReportToServer) {
            reportTokenToServer(AppContextHolder.getAppContext(), token);
        }
        Logger.infoLog(TAG, "push token has reported.");
    }

    public static void reportError(int errorCode, @Nullable String errorMsg) {
        if (errorReported) {
            return;
        }

        Context context = AppContextHolder.getAppContext();
        String baseSdkVersion = getVersionFromMeta(BASE_SERVICE_META_KEY, BASE_VERSION_PREFIX);
        String pushSdkVersion = getVersionFromMeta(PUSH_SERVICE_META_KEY, PUSH_VERSION_PREFIX);
        String hmsVersion = AccountUtil.getHwAccountVersionName(context);

        // Each entry pairs a field name with its value using =, and the entries are then joined
        // with commas to form the error report message.
        List<String> fields = new ArrayList<>();
        fields.add(StringUtils.join("=", "hmssdk_base_ver", baseSdkVersion));
        fields.add(StringUtils.join("=", "hmssdk_push_ver", pushSdkVersion));
        fields.add(StringUtils.join("=", "hms_ver", hmsVersion));
        fields.add(StringUtils.join("=", "brand", Build.MANUFACTURER));
        fields.add(StringUtils.join("=", "errorCode", Integer.toString(errorCode)));
        fields.add(StringUtils.join("=", "errorMsg", errorMsg));

        ErrorReport errorReport = new ErrorReport(null, "101_014000", StringUtils.join(",",
                fields));
        EventReporter.getInstance().reportEvent(CUSTOMIZATION_EVENT, errorReport);
        errorReported = true;
    }

    /**
     * Report push token to server
     *
     * @param context       context
     * @param deviceToken   token
     */
    public static void reportTokenToServer(Context context, String deviceToken) {
        // Cross-package builds and trial mode never upload. The upload runs on the network
        // executor, so this method returns before it completes.
        if (ProductDataUtils.isCrossPackage(context)) {
            return;
        }

        if (!isPushAllowed()) {
            return;
        }
        AppExecutors.getInstance().getNetworkIo()
                .submit(() -> uploadToken(context, deviceToken));
    }

    private static void applyPushResult(boolean pushResult, boolean enablePush,
                                        Action1<Boolean> callback) {
        // The preference is written before the callback runs, so the callback already sees the new
        // state.
        saveNotifyStatus(pushResult, enablePush);
        if (callback != null) {
            callback.call(pushResult);
        }
    }

    private static void saveNotifyStatus(boolean pushResult, boolean enablePush) {
        // A failed switch call leaves the stored notification push state as it was.
        if (pushResult) {
            Logger.infoLog(TAG,
                    "Configuration change : notification push set successfully to: " + enablePush);
            BrowserPreferenceManager.getInstance().setNotificationPushEnable(enablePush);
        }
    }

    /**
     * Set push notification switch status with callback.
     *
     * @param enablePushStatus enable push switch status
     * @param callback         callback
     */
    public static void setPushNotifyStatus(final boolean enablePushStatus,
                                           Action1<Boolean> callback) {
        Logger.infoLog(TAG, "set push notify status: " + enablePushStatus);
        // The callback runs from the HMS task completion listener, after the stored preference has
        // been updated on success.
        if (enablePushStatus) {
            HmsMessaging.getInstance(AppContextHolder.getAppContext()).turnOnPush()
                    .addOnCompleteListener(task -> onTurnOnComplete(enablePushStatus, callback, task));
        } else {
            HmsMessaging.getInstance(AppContextHolder.getAppContext()).turnOffPush()
                    .addOnCompleteListener(task -> onTurnOffComplete(enablePushStatus, callback, task));
        }
    }

    /**
     * Set push notification switch status with callback without setting SharePreference.
     *
     * @param enablePushStatus enable push switch status
     * @param callback         callback
     */
    public static void setPushNotifyStatusWithoutSp(final boolean enablePushStatus,
                                                    Action1<Boolean> callback){
        Logger.infoLog(TAG, "set push notify and do not set SP. status: " + enablePushStatus);
        if (enablePushStatus) {
            HmsMessaging.getInstance(AppContextHolder.getAppContext()).turnOnPush()
                    .addOnCompleteListener(task -> notifyTurnOnResult(callback, task));
        } else {
            HmsMessaging.getInstance(AppContextHolder.getAppContext()).turnOffPush()
                    .addOnCompleteListener(task -> notifyTurnOffResult(callback, task));
        }
    }

    /**
     * Method to judge whether push is allowed. Push is not
     * allowed in trial mode.
     *
     * @return true for push allowed, otherwise return false
     */
    public static boolean isPushAllowed() {
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "isTrialMode is true");
            return false;
        }
        return true;
    }
}
