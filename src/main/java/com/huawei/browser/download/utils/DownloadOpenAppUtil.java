package com.huawei.browser.download.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.reddot.DownloadSnackBarAndRedDotManager;
import com.huawei.browser.log.Logger;

public class DownloadOpenAppUtil {
    private static final String TAG = "DownloadOpenAppUtil";

   /**
    * open app
    *
    * @param context context
    * @param packageName package name
    * @param downloadItem downloadItem
    * @param from from
    * @param openApp open app
    * @return whether open app success
    */
    public static boolean openWithSystemApp(Context context, @Nullable String packageName,
        @NonNull DownloadItem downloadItem, int from, @Nullable String openApp) {
        // The red dot is updated and the click reported whether or not the launch succeeded.
        boolean isOpenSuccess = OpenAppUtil.launchApp(context, packageName);
        DownloadSnackBarAndRedDotManager.getInstance().updateRedDotAsync(downloadItem);
        DownloadItemReportUtils.reportDownloadOperationWithApp(downloadItem, from,
                DownloadItemReportUtils.ClickOperation.OPERATION_1, openApp);
        return isOpenSuccess;
    }

    /**
     * open file
     *
     * @param activity activity
     * @param item downloadItem
     * @param from from
     * @param openApp openApp
     * @return whether open file success
     */
    public static boolean openFileWithOtherApp(@NonNull Activity activity, @NonNull DownloadItem item,
        int from, @Nullable String openApp) {
        // The red dot is updated and the click reported even when opening fails.
        boolean isOpenSuccess = OpenAppUtil.openInApp(activity, item);
        Logger.infoLog(TAG, "report open file whit other. source: " + item.getSource());
        DownloadSnackBarAndRedDotManager.getInstance().updateRedDotAsync(item);
        DownloadItemReportUtils.reportDownloadOperationWithApp(item, from,
                DownloadItemReportUtils.ClickOperation.OPERATION_1, openApp);
        return isOpenSuccess;
    }

    /**
     * open file
     *
     * @param context 上下文
     * @param item downloadItem
     * @param uri uri
     * @param originalUrl originalUrl
     * @param referrer referrer
     * @param needCheckApkInstallResult needCheckApkInstallResult
     * @param from from
     * @param mimeType mimeType
     * @return whether open success
     */
    public static boolean openApkWithInstallCheck(@Nullable Context context,
        @NonNull DownloadItem item,
        Uri uri,
        @Nullable String originalUrl,
        @Nullable String referrer,
        boolean needCheckApkInstallResult, int from, @Nullable String mimeType) {
        // The reported open app comes from the second element of openFile's result, not from a
        // caller argument. The first element becomes the return value.
        Pair<Boolean, String> result = OpenAppUtil.openFile(
            context, item, uri, originalUrl, referrer, needCheckApkInstallResult, mimeType);

        DownloadSnackBarAndRedDotManager.getInstance().updateRedDotAsync(item);
        DownloadItemReportUtils.reportDownloadOperationWithApp(item, from,
                DownloadItemReportUtils.ClickOperation.OPERATION_1, result.second);
        return result.first;
    }
}
