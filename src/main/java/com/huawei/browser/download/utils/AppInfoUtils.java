/*
 * Looks up the package name of a downloaded APK off the calling thread and reports it through a
 * success or failure callback.
 */
package com.huawei.browser.download.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.AppInfoCallBack;
import com.huawei.browser.download.apkparse.BriraRio;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

public class AppInfoUtils {
    private static final String TAG = "AppInfoUtils";

    public static void getPackageInfo(@Nullable DownloadItem downloadItem, @NonNull AppInfoCallBack appInfoCallBack) {
        // A null item fails at once on the caller's thread, without scheduling any work.
        if (downloadItem == null) {
            Logger.warnLog(TAG, "getPackageInfoByDownloadItem, no download item");
            appInfoCallBack.onFail();
            return;
        }
        // Parsing is queued on the apk-parse executor, and the callback is invoked from inside
        // that task.
        AppExecutors.getInstance()
                .getApkParse()
                .promise(() -> queryAppInfo(downloadItem, appInfoCallBack));
    }

    private static void queryAppInfo(DownloadItem downloadItem, AppInfoCallBack callBack) {
        BriraRio.ApkPackageInfo info = DownloadUtils.getApkParseInfo(downloadItem);
        // A missing parse result and an empty package name both count as failure, so onSuccess
        // never receives an empty name.
        if (info == null || StringUtils.isEmpty(info.getPackageName())) {
            callBack.onFail();
            return;
        }
        callBack.onSuccess(info.getPackageName());
    }
}
