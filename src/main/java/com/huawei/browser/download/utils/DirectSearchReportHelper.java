/*
 * Turns download and install status changes into ad reports for requests that
 * SearchAppDownloadUtils.isSearchAppRequest accepts. queryAndReport, also reached through
 * reportAppStatus, loads the stored app record asynchronously. handleSearchResult then builds
 * AppInfo and ReportData and passes them to reportStatus on the UI thread, which picks the report
 * by status code. A completed download is hash-checked on the network I/O executor before it is
 * reported. monitorIds is the only instance state: a status-0 report is sent only when
 * putMonitorId has stored an entry for the request, and that report consumes the entry.
 */
package com.huawei.browser.download.utils;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.AdvReportUtils;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.DirectSearchApp;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.DirectSearchAppManager;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.search.appsearch.utils.SearchAppDownloadUtils;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.util.Map;

/**
 * DirectSearchApp下载上报帮助类
 */
public class DirectSearchReportHelper {
    private static final String TAG = "DirectSearchReportHelper";

    /**
     * Keyed by request id. The first status-0 report for an id reads and removes its entry, so a
     * later start status for that id reports nothing. ArrayMap has no internal synchronization.
     */
    private final Map<String, String> monitorIds = new ArrayMap<>();

    private void reportStatus(@NonNull AppInfo appInfo, int appStatus,
        String requestId, @Nullable DownloadRequest request, @Nullable ReportData reportData) {
        // The AGD flag is copied from the request before any branch, so each report sent here
        // carries it. With a null request the flag is left as built.
        if (request != null && reportData != null) {
            reportData.setAgdDownload(request.isEnableAgd());
        }
        // For status 1, the cancel report is sent only when the package's APK is not present. The
        // stored app record is removed either way, so later statuses for this id find nothing to
        // report.
        if (appStatus == 1) {
            Logger.debug(TAG, "report cancel appStatus: ");
            // 下载取消且apk文件不存在时上报取消
            if (!PackageUtils.isTargetApkExist(AppContextHolder.getAppContext(), appInfo.getPkgName())) {
                AdvReportUtils.reportApkAdAsync(appInfo, appStatus, "", reportData);
            }
            DirectSearchAppManager.getInstance().removeApp(requestId);
        } else if (appStatus == 5
            || appStatus == 3) {
            // Statuses 5 and 3 are reported as they are, with an empty extra value and no change
            // to the stored record.
            Logger.debug(TAG, "report appStatus: " + appStatus);
            AdvReportUtils.reportApkAdAsync(appInfo, appStatus, "", reportData);
        } else {
            // Status 2 is reported with extra value "5" before the stored record is updated.
            if (appStatus == 2) {
                Logger.debug(TAG, "report success install");
                AdvReportUtils.reportApkAdAsync(appInfo, 2, "5", reportData);
                // 更新安装的状态值为1
                DirectSearchAppManager.getInstance().updateReportStatus(requestId, 1);
            } else if (appStatus == 4) {
                // The hash is read from the app info here, while hashing the downloaded file runs
                // on the network I/O executor.
                String sha256 = appInfo.getSha256();
                AppExecutors.getInstance().getNetworkIo().submit(() -> {
                    reportDownloadSuccess(request, sha256, appInfo, reportData, requestId);
                });
                // 开始下载上报需要monitorId
            } else if (appStatus == 0 && monitorIds.containsKey(requestId)) {
                // The stored id is passed into the report and then removed. Any status code not
                // handled above reports nothing.
                Logger.debug(TAG, "report start download");
                AdvReportUtils.reportApkAdWithUuidAsync(appInfo, 0, monitorIds.get(requestId),
                    "3", reportData);
                monitorIds.remove(requestId);
            }
        }
    }

    private void reportStatusOnUi(AppInfo appInfo, int appStatus,
        String requestId, DownloadRequest request, ReportData reportData) {
        reportStatus(appInfo, appStatus, requestId, request, reportData);
    }

    /**
     * Runs in the query promise's callback. A missing result, or stored app info that cannot be
     * parsed, ends with a warning and sends no report.
     */
    private void handleSearchResult(int appStatus, String requestId, DownloadRequest request,
        Promise.Result<DirectSearchApp> result) {
        // 查询结果为空时无法上报
        if (result == null || result.getResult() == null) {
            Logger.warn(TAG, "return result is null");
            return;
        }

        DirectSearchApp queryApp = result.getResult();
        AppInfo appInfo = DirectSearchApp.parseAppInfo(queryApp.getAppInfo());
        if (appInfo == null) {
            Logger.warn(TAG, "appInfo is null");
            return;
        }
        ReportData reportData = new ReportData.ReportDataBuilder()
            .withSessionId(queryApp.getSessionId())
            .withAbsolutePos(queryApp.getAbsolutePos())
            .withRelativePos(queryApp.getRelativePos())
            .withKey(queryApp.getSearchKey())
            .withSearchReqId(queryApp.getSearchReqId())
            .withInstallType(queryApp.getInstallType())
            .build();
        // Report data is built here, but the status logic runs on the UI thread, where monitorIds
        // is also read and changed.
        ThreadUtils.runOnUiThread(() -> {
            reportStatusOnUi(appInfo, appStatus, requestId, request, reportData);
        });
    }

    private static void reportDownloadSuccess(DownloadRequest request, String sha256, AppInfo appInfo,
        ReportData reportData, String requestId) {
        // A null request reports nothing. Otherwise the download counts as complete when AGD is
        // enabled, when the app info carries no SHA-256, or when the file's SHA-256 equals it
        // ignoring case. A mismatch sends no report and leaves the record unchanged.
        if (request != null) {
            // 校验sha256, apk文件安全校验通过且可以安装，上报下载完成
            if (request.isEnableAgd() || sha256 == null
                || sha256.equalsIgnoreCase(AppFileUtils.getFileSha256ByUri(DownloadUtils.getDownloadUri(request)))) {
                Logger.debug(TAG, "report success download");
                AdvReportUtils.reportApkAdAsync(appInfo, 4, "4", reportData);
                // 更新下载完成的状态值为1
                DirectSearchAppManager.getInstance().updateStateAndTime(requestId, 1, System.currentTimeMillis());
            }
        }
    }

    /**
     * 下载安装上报
     *
     * @param appStatus 下载安装的状态
     * @param request 下载请求
     */
    public void reportAppStatus(int appStatus, DownloadRequest request) {
        // A null request is rejected here. queryAndReport itself accepts null, in which case only
        // the AGD flag copy and the status-4 report are skipped.
        if (request == null) {
            Logger.error(TAG, "request is null, do not report");
            return;
        }
        String requestId = request.getRequestId();
        queryAndReport(appStatus, requestId, request);

    }

    /**
     * 查询DirectSearch数据库完成下载安装上报
     *
     * @param appStatus 下载安装的状态
     * @param requestId 下载RequestId
     * @param request 下载请求
     */
    public void queryAndReport(int appStatus, String requestId, @Nullable DownloadRequest request) {
        if (StringUtils.isEmpty(requestId)) {
            Logger.error(TAG, "requestId is null, do not report");
            return;
        }
        // Ids that are not search-app requests are dropped without logging.
        if (!SearchAppDownloadUtils.isSearchAppRequest(requestId)) {
            return;
        }
        DirectSearchAppManager.getInstance().queryApp(requestId).thenAccept(result -> {
            handleSearchResult(appStatus, requestId, request, result);
        });
    }

    /**
     * 返回monitorId
     *
     * @param requestId 下载RequestId
     * @return monitorId
     */
    @Nullable
    public String getMonitorId(@Nullable String requestId) {
        // Returns null when no id is stored for the key.
        return monitorIds.get(requestId);
    }

    /**
     * 添加monitorId
     *
     * @param requestId 下载RequestId
     * @param monitorId MonitorId
     */
    public void putMonitorId(String requestId, String monitorId) {
        monitorIds.put(requestId, monitorId);
    }
}
