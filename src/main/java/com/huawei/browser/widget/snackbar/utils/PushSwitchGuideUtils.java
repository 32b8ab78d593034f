/*
 * Drives turning on the two push switches after the guide's action is clicked.
 * startPushSwitchGuide creates two promises and combines them. A promise is completed with 0 when
 * its switch was already on. Otherwise it is completed later with 1 or 2, either by
 * completeAppPushPromise from the notification-push callback or by setSystemPushResult. When both
 * promises are done, combinePushResults shows a success toast if neither result is 2 and reports
 * both results. The promises are static, so each start replaces the pair that these callbacks
 * complete.
 */
package com.huawei.browser.widget.snackbar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.OpenSystemPushSwitchActivity;
import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.RankingSwitchConfig;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.viewmodel.NotificationPushViewModel;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Push switch guide utils.
 *
 */
public class PushSwitchGuideUtils {
    public static final String TAG = "PushSwitchGuideUtils";

    @Nullable
    private static Promise<Integer> appPushPromise;

    @Nullable
    private static Promise<Integer> systemPushPromise;

    private static Promise.Result combinePushResults(Promise.Result appPushResult,
            Promise.Result systemPushResult) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.p(TAG, "context is null");
            // Each early exit still returns a completed result, with FALSE as its value and no
            // report.
            return new Promise.Result<>(0, Boolean.FALSE);
        }
        if (appPushResult == null || appPushResult.getResult() == null || systemPushResult == null
                || systemPushResult.getResult() == null) {
            Logger.p(TAG, "appPushResult or appPushResult.getResult() "
                    + "or systemPushResult or systemPushResult.getResult() is null");
            return new Promise.Result<>(0, Boolean.FALSE);
        } else {
            int appResult = (Integer) appPushResult.getResult();
            int systemResult = (Integer) systemPushResult.getResult();
            // Toasts only when no switch failed. 0 (already on) and 1 (turned on) both count, e.g.
            // results 0 and 1 toast, while 1 and 2 do not.
            if (appResult != 2 && systemResult != 2) {
                ToastUtils.toastShortMsg(context, R.string.push_switch_guide_open_system_push_switch_success);
            }
            // Reported even when a switch failed, so the event shows each outcome.
            reportPushGuideResult(appResult, systemResult);
            return new Promise.Result<>(0, Boolean.TRUE);
        }
    }

    private static void completeAppPushPromise(Boolean isSuccess) {
        // Does nothing when startPushSwitchGuide has not run yet.
        if (systemPushPromise == null) {
            return;
        }
        systemPushPromise.complete(0, isSuccess ? 1 : 2);
    }

    public static void startPushSwitchGuide() {
        boolean isAppPushSwitchEnable = BrowserPreferenceManager.getInstance().isAppPushSwitchEnabled();
        boolean isSystemPushSwitchEnable = ColorUtils.isSystemPushSwitchEnabled(AppContextHolder.getAppContext());
        Logger.p(TAG, "isAppPushSwitchEnable: " + isAppPushSwitchEnable + ", isSystemPushSwitchEnable: "
                + isSystemPushSwitchEnable);
        // Both promises must exist and be combined before either branch runs, because a switch
        // that is already on completes its promise immediately.
        systemPushPromise = new Promise<>();
        appPushPromise = new Promise<>();
        systemPushPromise.thenCombine(appPushPromise, (appPushResult, systemPushResult)
                -> combinePushResults(appPushResult, systemPushResult));
        if (!isAppPushSwitchEnable) {
            // Forces the app switch on; its outcome arrives later through the
            // completeAppPushPromise callback as 1 or 2.
            NotificationPushViewModel.setNotificationPushForce(true, PushSwitchGuideUtils::completeAppPushPromise);
        } else {
            systemPushPromise.complete(0, 0);
        }
        if (!isSystemPushSwitchEnable) {
            // On this path the paired promise is completed only when setSystemPushResult is
            // called.
            openSystemPushSetting();
        } else {
            appPushPromise.complete(0, 0);
        }
    }

    private static void openSystemPushSetting() {
        Logger.p(TAG, "openSystemPushSettingPage");
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        // With no current activity nothing is opened, and this run produces no combined result
        // unless setSystemPushResult is called.
        if (currentActivity == null) {
            Logger.u(TAG, "currentActivity is null");
            return;
        }
        SafeIntent safeIntent = new SafeIntent(new Intent());
        safeIntent.setClass(currentActivity, OpenSystemPushSwitchActivity.class);
        IntentUtils.safeStartActivity(currentActivity, safeIntent);
    }

    public static void reportPushGuideResult(int appPushResult, int systemPushResult) {
        Logger.p(TAG, "pushGuideResultEvent appPushResult " + appPushResult
                + " systemPushResult " + systemPushResult);
        // Event 682 carries both results as given, e.g. 0 and 0 when both switches were already
        // on.
        EventReporter.getInstance().reportEvent(682,
                new RankingSwitchConfig.PushGuideResultEvent(appPushResult, systemPushResult));
    }

    public static void setSystemPushResult(boolean result) {
        // Ignored before startPushSwitchGuide has created the promises.
        if (appPushPromise == null) {
            Logger.p(TAG, "setPromisePushResult is null");
            return;
        }
        appPushPromise.complete(0, result ? 1 : 2);
    }
}
