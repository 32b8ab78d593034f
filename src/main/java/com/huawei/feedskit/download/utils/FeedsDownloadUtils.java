/*
 * Builds a DownloadTask for an advertised app from card data. Missing app info, a missing file
 * size or a missing card task id all give null. Channel "2" takes its market parameters from the
 * app info. Any other channel takes ad info and parameters from the ad material, or leaves both
 * empty when no material is given. Whether app-market downloading is enabled comes from an
 * existing task when one is passed. Otherwise it depends on device support plus a package name.
 */
package com.huawei.feedskit.download.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.MarketDownloadParams;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.log.Logger;

/**
 * Feeds Download Utils
 *
 */
public class FeedsDownloadUtils {

    private static final String TAG = "FeedsDownloadUtils";

    /**
     * Install type stamped on every task built here.
     */
    public static final String INSTALL_TYPE_AG_SILENT_DOWNLOAD = "0110";

    @Nullable
    public static DownloadTask buildDownloadTask(@Nullable AdMaterial adMaterial,
        @Nullable AppInfo appInfo, @Nullable String cardTaskId, @Nullable String cardChannel,
        @Nullable String channel, @Nullable DownloadTask downloadTask) {
        if (appInfo == null) {
            Logger.w(TAG, "appInfo is null");
            return null;
        }
        if (StringUtils.isEmpty(appInfo.getFileSize())) {
            Logger.w(TAG, "cannot get filesize");
            return null;
        }

        if (StringUtils.isEmpty(cardTaskId)) {
            Logger.w(TAG, "cannot get card taskId");
            return null;
        }

        String advInfo = "";
        String agdDownloadParams = "";
        boolean marketChannel = StringUtils.equals("2", channel);
        if (marketChannel) {
            Logger.i(TAG, "use market channel to download.");
            if (!TextUtils.isEmpty(appInfo.getDownloadParam())) {
                agdDownloadParams = appInfo.getDownloadParam();
            } else {
                // no download params given, build them from the detail id
                agdDownloadParams = new MarketDownloadParams(appInfo.getDetailId()).toJsonString();
            }
        } else {
            if (adMaterial == null) {
                Logger.w(TAG, "adMaterial is null!");
            } else {
                Logger.i(TAG, "use pps channel to download.");
                advInfo = BaseNewsAdUtils.getAdvInfo(adMaterial);
                agdDownloadParams = BaseNewsAdUtils.getDownloadParams(adMaterial);
            }
        }

        // A non-null existing task overrides this computed flag, so a retried task keeps its
        // earlier choice.
        boolean enableAgd = AgdClient.isSupportAgd(ContextUtils.getApplicationContext())
            && !TextUtils.isEmpty(appInfo.getPackageName());

        if (downloadTask != null) {
            enableAgd = downloadTask.isEnableAgd();
        }
        return new DownloadTask.Builder(2)
            .setUrl(appInfo.getDownloadUrl())
            .setFileName(appInfo.getDownloadFileName())
            .setMimeType(FileMimeTypeUtil.MIME_TYPE_APP)
            .setTaskId(cardTaskId)
            .setTotalLength(StringUtils.parseLong(appInfo.getFileSize(), -1L))
            .setPackageName(appInfo.getPackageName())
            .setReferer(cardChannel)
            .setAdvInfo(advInfo)
            .setAgdDownloadParams(agdDownloadParams)
            .setAppName(appInfo.getName())
            .setAgdIconUrl(appInfo.getIcon())
            .setEnableAgd(enableAgd)
            .setInstallType(INSTALL_TYPE_AG_SILENT_DOWNLOAD)
            .build();
    }
}
