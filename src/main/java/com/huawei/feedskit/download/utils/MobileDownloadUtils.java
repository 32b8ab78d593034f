/*
 * Decides how a download behaves on mobile data and shows the matching toasts. The mobile-download
 * mode stored in NewsFeedPreferenceManager decides whether a confirmation dialog is needed or a
 * callback runs at once. shouldShowWlan picks WLAN or Wi-Fi wording depending on whether the
 * service location is in China. A process-wide static flag records whether the traffic
 * confirmation dialog is wanted.
 */
package com.huawei.feedskit.download.utils;

import android.content.Context;

import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.detailpage.R;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.download.utils.DownloadFileUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

public class MobileDownloadUtils {
    private static final String TAG = "MobileDownloadUtils";

    /**
     * Shared by all callers in the process; true until setMobileTrafficConfirmDialog changes it.
     */
    private static boolean mobileTrafficConfirmDialog = true;

    public static boolean isMobileTrafficConfirmDialog() {
        return mobileTrafficConfirmDialog;
    }

    public static void setMobileTrafficConfirmDialog(boolean mobileTrafficConfirmDialog) {
        MobileDownloadUtils.mobileTrafficConfirmDialog = mobileTrafficConfirmDialog;
    }

    public static boolean shouldShowWlan() {
        return ServiceLocationManagerApi.getInstance().isInChina();
    }

    public static void showWaitWifiDownloadMsg() {
        Context context = ContextUtils.getApplicationContext();
        if (shouldShowWlan()) {
            ToastUtils.toastShortMsg(context, R.string.feedskit_auto_download_when_wlan);
        } else {
            ToastUtils.toastShortMsg(context, R.string.feedskit_auto_download_when_wifi);
        }
    }

    /**
     * A size of zero or less shows a generic toast. Otherwise DownloadFileUtils formats the size
     * and the toast includes it. Each branch picks WLAN or Wi-Fi wording.
     */
    public static void mobileNoDialogToast(long totalSize) {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return;
        }
        if (totalSize <= 0) {
            if (shouldShowWlan()) {
                ToastUtils.toastShortMsg(context, R.string.downloadsdk_mobile_no_dialog_tips);
            } else {
                ToastUtils.toastShortMsg(context, R.string.downloadsdk_mobile_no_dialog_tips_wifi);
            }

            return;
        }

        String formatFileSize = DownloadFileUtils.formatFileSize(context, totalSize, false);
        if (shouldShowWlan()) {
            ToastUtils.toastShortMsg(context,
                    context.getString(R.string.downloadsdk_mobile_no_dialog_filesize, formatFileSize));
        } else {
            ToastUtils.toastShortMsg(context,
                    context.getString(R.string.downloadsdk_mobile_no_dialog_filesize_wifi, formatFileSize));
        }
    }

    /**
     * if showMobileCheckDialog
     *
     * @param wifiAvailable if wifi
     *
     * @return if need check mobile dialog
     */
    public static boolean ifShowMobileCheckDialog(ActionCallBack callback, boolean wifiAvailable) {
        // Mode 1 runs positiveProc at once, and mode 2 without Wi-Fi runs negativeProc; both then
        // report that no dialog is needed. Any other mode, or mode 2 with Wi-Fi available, returns
        // true so the caller shows the dialog. A null callback returns false without calling
        // anything.
        boolean isShowDialog = true;
        if (callback == null) {
            Logger.i(TAG, "ifShowMobileCheckDialog callBack is null");
            return false;
        }
        int downloadFileMode = NewsFeedPreferenceManager.getInstance().getMobileNetDownloadMode();
        if (downloadFileMode == 1) {
            callback.positiveProc();
            isShowDialog = false;
        } else if (downloadFileMode == 2 && !wifiAvailable) {
            callback.negativeProc();
            isShowDialog = false;
        }
        return isShowDialog;
    }

    /**
     * Logic for optimal practice due to mobile 2G, 3G, 4G network
     *
     * @return int
     */
    public static int getAgdWifiNetworkType() {
        // Mode 1 gives 2; every other mode gives 1.
        int mobileModeItem = NewsFeedPreferenceManager.getInstance().getMobileNetDownloadMode();
        return (mobileModeItem == 1) ? 2 : 1;
    }

    public interface ActionCallBack {
        void positiveProc();

        void dismissProc();

        void negativeProc();
    }
}
