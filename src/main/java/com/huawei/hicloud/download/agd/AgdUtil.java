/*
 * Opens the app market's app detail screen for a given package by sending an intent bound to the
 * market package and starting it from the application context.
 */
package com.huawei.hicloud.download.agd;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

public class AgdUtil {
    /**
     * 打开应用市场详情页
     *
     * @param packageName 应用包名
     */
    public static void openAppMarketDetail(@Nullable String packageName) {
        Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
        SafeIntentUtils.safeSetPackage(intent, "com.huawei.appmarket");
        // A null packageName is stored in the extra as is; no check is made.
        intent.putExtra("APP_PACKAGENAME", packageName);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.safeStartActivity(ContextUtils.getApplicationContext(), intent);
    }
}
