/*
 * Background worker that takes the package name and status queued by HwBrowserAgdService and
 * passes them to the feed SDK's AGD status handler. enqueueWork places the intent in a
 * JobIntentService queue, and onHandleWork later runs on a background thread. There it checks both
 * extras again and forwards them. Any exception from the SDK is logged and swallowed.
 */
package com.huawei.browser.agd.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * AGD: 第三方调用华为应用市场,华为应用市场调用内置feeds的能力的兼容代码类
 */
public class HwBrowserJobService extends JobIntentService {
    /**
     * Extra pkg name.
     */
    public static final String EXTRA_PKG_NAME = "intent_pkg_name";

    /**
     * Extra status.
     */
    public static final String EXTRA_STATUS = "intent_status";

    private static final String TAG = "HwBrowserJobService";
    /**
     * JobIntentService requires every enqueueWork call for one service class to use the same job
     * ID, so this fixed value is shared by all queued items.
     */
    private static final int JOB_ID = 0xA001;

    /**
     * Enqueues the given work for this service.
     *
     * @param context the context
     * @param work    the work intent
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, HwBrowserJobService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.infoLog(TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.infoLog(TAG, "onDestroy()");
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.infoLog(TAG, "onHandleWork: start");
        SafeIntent siIntent = new SafeIntent(intent);
        String pkgName = siIntent.getStringExtra(EXTRA_PKG_NAME);
        String status = siIntent.getStringExtra(EXTRA_STATUS);
        // The checks from the binder stub are repeated because enqueueWork is public and this
        // method handles any intent queued for this service, not only those built by the stub.
        if (TextUtils.isEmpty(pkgName)) {
            Logger.infoLog(TAG, "onHandleWork: pkgName is empty");
            return;
        }

        if (!TextUtils.equals(status, HwBrowserAgdService.STATUS_DOWNLOADED)
                && !TextUtils.equals(status, HwBrowserAgdService.STATUS_INSTALLED)) {
            Logger.infoLog(TAG, "onHandleWork: status is error");
            return;
        }
        // Any exception from the SDK call is caught and logged, so the work item still finishes
        // normally and the end log line is written.
        try {
            NewsFeedUiSDK.getNewsFeedUiSDK()
                .notifyAgdServiceStatus(AppContextHolder.getAppContext(), pkgName, status);
        } catch (Exception e) {
            Logger.errorLog(TAG, "onHandleWork: " + e.getMessage());
        }
        Logger.infoLog(TAG, "onHandleWork: end");
    }
}
