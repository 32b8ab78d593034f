/*
 * Queues app downloads through AGD and reserves apps through ReserveStatusService, using only
 * static methods and no shared state beyond the log tag. The download path runs downloadFromAgd,
 * then goToAppMarket, which looks up the existing DownloadItem for the request ID and passes it to
 * startDownload in a callback, where buildDownloadRequest makes the request that
 * DownloadController queues. The four public reserve entry points each gather a package name,
 * download parameter, referrer and install type from a different source and meet in doReserve. Bad
 * input is reported to the reserve callback when one is given, except the no-network case, which
 * shows a toast and returns without calling it.
 */
package com.huawei.browser.search.appsearch.clickresult;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.jump.data.AgdJumpInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.model.server.AgdControlParam;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.SearchAppDownloadUtils;
import com.huawei.feedskit.ad.api.ReserveStatusCallback;
import com.huawei.feedskit.ad.api.ReserveStatusService;
import com.huawei.feedskit.ad.data.AgReserveAppData;
import com.huawei.feedskit.data.model.inventory.AgdParam;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.Optional;

/**
 * agd click helper
 */
public class AgdClickHelper {
    private static final String TAG = "AgdClickHelper";

    /**
     * The only check is on appName; a null package name, parameter, request ID, install type or
     * referrer goes into the builder as it is. Through downloadFromAgd the appName is the search
     * word, so an empty search word means no request is built and nothing is queued.
     */
    @Nullable
    private static DownloadRequest buildDownloadRequest(@Nullable String appName,
            @Nullable String downloadParam,
            @Nullable String pkgName, @Nullable String downloadRequestId,
            @Nullable String installType,
            int showPriConf, @Nullable String referrer) {
        if (StringUtils.isEmpty(appName)) {
            Logger.warnLog(TAG, "can't get app Name");
            return null;
        }
        return new AgdDownloadRequest.Builder(showPriConf).setPackageName(pkgName)
                .setAgdDownloadParams(downloadParam)
                .setReferrer(referrer)
                .setAppName(appName)
                .setRequestId(downloadRequestId)
                .setAllowNetworkType(1)
                .setStartTime(System.currentTimeMillis())
                .setInstallType(installType)
                .build();
    }

    private static void doReserve(@Nullable String pkgName, @Nullable String downloadParam,
            @Nullable String referrer, @Nullable String installType,
            @Nullable ReserveStatusCallback callback) {
        // Only whether the download parameter and referrer are present is logged, not their
        // values.
        Logger.infoLog(TAG, "doReserve: pkg=" + pkgName + ", installType=" + installType
                + ", dlParam=" + StringUtils.isNotEmpty(downloadParam) + ", referrer=" + StringUtils.isNotEmpty(referrer));
        if (StringUtils.isEmpty(pkgName)) {
            Logger.errorLog(TAG, "pkgName is empty");
            // The callback is optional, so Optional skips the fail notification when none was
            // given.
            Optional.ofNullable(callback).ifPresent(ReserveStatusCallback::onReserveStatusCallFail);
            return;
        }
        Context context = ContextUtils.getApplicationContext();
        // The reserve is dropped unless mobile data or Wi-Fi/Ethernet is connected; this branch
        // shows a toast but does not call the callback.
        if (!NetworkUtils.isMobileConnected(context)
                && !NetworkUtils.isWifiOrEthernetConnected(context)) {
            Logger.warnLog(TAG, "network not connected");
            ToastUtils.toastShortMsg(context, R.string.connect_wifi_first);
            return;
        }
        AgReserveAppData reserveInfo = new AgReserveAppData();
        reserveInfo.setReservePkg(pkgName);
        reserveInfo.setDownloadParams(downloadParam);
        reserveInfo.setReferer(referrer);
        reserveInfo.setInstallType(installType);
        // The callback goes to the service unchanged and may be null, so the reserve outcome is
        // reported only by the service.
        ReserveStatusService.instance().reserveApp(reserveInfo, callback);
    }

    /**
     * Builds the request from the given fields and queues it, unless the item of the request ID is
     * in progress or finished; an initial or failed item, or an installed app that is gone, is
     * downloaded again. Nothing is queued when the build fails.
     */
    private static void startDownload(String appName,
            String downloadParam, String pkgName, String downloadRequestId,
            String installType, int showPriConf, String referrer, DownloadItem downloadItem) {
        if (SearchAppDownloadUtils.isDownloadInHand(downloadItem, pkgName)) {
            Logger.infoLog(TAG, "download item already exists for request id");
            return;
        }
        DownloadRequest downloadRequest = buildDownloadRequest(appName, downloadParam, pkgName,
                downloadRequestId, installType, showPriConf, referrer);
        if (downloadRequest == null) {
            Logger.warnLog(TAG, "build DownloadRequest failed");
            return;
        }
        // The request ID and install type are saved for direct-search reporting just before
        // queueing, after the build has succeeded.
        DirectSearchReportUtils.saveDirectSearchApp(
                downloadRequestId, null, null, installType);
        DownloadController.getInstance().addDownloadTask(downloadRequest);
    }

    /**
     * Passes the search word on as the app name and builds the request ID from the app ID and
     * package name with a null first argument. When the device does not support AGD, the call only
     * logs a warning and nothing is queued.
     */
    public static void downloadFromAgd(@Nullable String appId, @Nullable String searchWord,
            @Nullable String pkgName, @Nullable String agdDlParam, @Nullable String installType,
            int showPriConf, @Nullable String referrer) {
        Context context = ContextUtils.getApplicationContext();
        if (AgdClient.isSupportAgd(context)) {
            goToAppMarket(
                    SearchAppDownloadUtils.buildRequestId(null, appId, pkgName),
                    searchWord,
                    pkgName,
                    agdDlParam,
                    installType,
                    showPriConf,
                    referrer);
        } else {
            Logger.warnLog(TAG, "isSupportAgd false");
        }
    }

    /**
     * Despite the NonNull mark the request ID is checked, since an empty ID cannot be used to look
     * up an item. startDownload runs inside the lookup callback, so the existing item is always
     * checked before a new request is built.
     */
    private static void goToAppMarket(@NonNull String downloadRequestId,
            @Nullable String appName,
            @Nullable String pkgName, @Nullable String downloadParam,
            @Nullable String installType,
            int showPriConf, @Nullable String referrer) {
        Logger.infoLog(TAG, "goToAppMarket");
        if (TextUtils.isEmpty(downloadRequestId)) {
            Logger.errorLog(TAG, "getDownloadItem downloadRequestId can not be null");
            return;
        }
        DownloadController.getInstance()
                .getItemByRequestId(downloadRequestId, downloadItem ->
                        startDownload(appName, downloadParam, pkgName, downloadRequestId,
                                installType, showPriConf, referrer, downloadItem));
    }

    /**
     * to do reserve app
     *
     * @param appInfo appInfo
     */
    public static void openReserveDetailPage(@Nullable AppInfo appInfo) {
        Logger.infoLog(TAG, "openReserveDetailPage");
        // Not silent, so the icon install type is used, and no callback is passed, so failures are
        // only logged.
        reserveInternal(appInfo, false, null);
    }

    public static void openGameRankReserveDetail(@Nullable String pkgName,
            @Nullable String downloadParam, @Nullable String referrer) {
        Logger.infoLog(TAG, "openReserveDetailPage for search game rank");
        // Skips AppInfo and passes the fixed install type "0020" with no callback.
        doReserve(pkgName, downloadParam, referrer, "0020", null);
    }

    /**
     * Reserve the app of appInfo; silent selects the button install type instead of the icon one.
     */
    private static void reserveInternal(@Nullable AppInfo appInfo, boolean silent,
            @Nullable ReserveStatusCallback callback) {
        if (appInfo == null) {
            Logger.errorLog(TAG, "reserve: appInfo is null");
            Optional.ofNullable(callback).ifPresent(ReserveStatusCallback::onReserveStatusCallFail);
            return;
        }
        // An AppInfo without an AgdControlParam still gets reserved, with a null install type;
        // silent picks the button install type and otherwise the icon one.
        final String installType = Optional.ofNullable(appInfo.getAgdParam()).map(
                        (agdControlParam) -> getInstallType(silent, agdControlParam))
                .orElse(null);
        doReserve(appInfo.getPkgName(), appInfo.getDownloadParam(), appInfo.getReferrer(),
                installType, callback);
    }

    private static String getInstallType(boolean silent, AgdControlParam agdControlParam) {
        return silent ? agdControlParam.getButtonInstallType()
                : agdControlParam.getIconInstallType();
    }

    /**
     * Reads the install type straight from the jump info; when its AgdParam is null, both the
     * download parameter and the referrer become null and the reserve still goes ahead.
     */
    public static void reserveByJumpInfo(@Nullable AgdJumpInfo jumpInfo,
            @Nullable ReserveStatusCallback callback) {
        Logger.infoLog(TAG, "reserveByJumpInfo");
        if (jumpInfo == null) {
            Logger.errorLog(TAG, "jumpInfo is null");
            Optional.ofNullable(callback).ifPresent(ReserveStatusCallback::onReserveStatusCallFail);
            return;
        }
        AgdParam agdParam = jumpInfo.getAgdParam();
        final String downloadParam = Optional.ofNullable(agdParam)
                .map(AgdParam::getDownloadParam)
                .orElse(null);
        final String referrer = Optional.ofNullable(agdParam).map(AgdParam::getReferrer)
                .orElse(null);
        doReserve(jumpInfo.getPackageName(), downloadParam, referrer,
                jumpInfo.getInstallType(), callback);
    }

    /**
     * Reserve the app using the button install type.
     */
    public static void reserveSilently(@Nullable AppInfo appInfo,
            @Nullable ReserveStatusCallback callback) {
        Logger.infoLog(TAG, "reserveSilently");
        // The only reserve path through AppInfo that passes on the caller's callback.
        reserveInternal(appInfo, true, callback);
    }
}
