/*
 * Reports user actions on recommended apps, and their download and install progress, to
 * EventReporter, while keeping the state stored per request in AgdRecommendAppInfo records up to
 * date. Click, pause, resume and cancel reports on a RecommendAppItem first send its click URL via
 * AgReportUtils. They then look up the stored record with a request id built from the app id and
 * report from the callback, attaching the install type. Status entry points keyed by a request id
 * act only on ids RecommendAppHelper recognises as recommended-app guids, and map numeric codes
 * onto the PAGE_TYPE values. Every event goes out through sendReport.
 */
package com.huawei.browser.download.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.agd.utils.AgReportUtils;
import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.database.entities.AgdRecommendAppInfo;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.recommend.provider.AgdRecommendProvider;
import com.huawei.browser.download.utils.report.InstallTypeInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.search.appsearch.model.server.AgInstallType;
import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.Optional;

import recommend.RecommendAppItem;

public class RecommendReportUtils {
    private static final String TAG = "RecommendReportUtils";
    /**
     * Page-type strings passed to sendReport as the event's page type.
     */
    public static final String PAGE_TYPE_EXPOSE = "1";
    public static final String PAGE_TYPE_CLICK_DOWNLOAD = "2";
    public static final String PAGE_TYPE_PAUSE = "3";
    public static final String PAGE_TYPE_RESUME = "4";
    public static final String PAGE_TYPE_CANCEL = "5";
    /**
     * Chosen in reportDownloadStatus from appStatus 4, 5, 2 and 3 respectively; "7" and "9" are
     * also sent for failed items by onClickOperationResult.
     */
    public static final String PAGE_TYPE_INSTALL_STATE_6 = "6";
    public static final String PAGE_TYPE_INSTALL_STATE_7 = "7";
    public static final String PAGE_TYPE_INSTALL_STATE_8 = "8";
    public static final String PAGE_TYPE_INSTALL_STATE_9 = "9";
    public static final String PAGE_TYPE_OPEN = "10";
    public static final String PAGE_TYPE_ICON_CLICK = "11";
    // 隐私页面打开
    public static final String PAGE_TYPE_PRIVACY_PAGE_OPEN = "12";
    // 权限页打开
    public static final String PAGE_TYPE_PERMISSION_PAGE_OPEN = "13";
    // 详情页打开
    public static final String PAGE_TYPE_DETAIL_PAGE_OPEN = "14";
    /**
     * Sentinel for install states that have no stored-state mapping in reportInstallState.
     */
    private static final int NO_OPERATION = -1;
    /**
     * An empty page type means nothing is sent.
     */
    public static final String EMPTY_PAGE_TYPE = "";

    /**
     * 详情页打开上报.
     *
     * @param recommendApp app
     */
    public static void reportDetailPageOpen(@NonNull RecommendAppItem recommendApp) {
        Logger.infoLog(TAG, "recommendAppDetailPageOpenReport");
        // Page-open reports carry no install-type info, so the event's extension JSON is null.
        reportRecommendApp(PAGE_TYPE_DETAIL_PAGE_OPEN, recommendApp, null);
    }

    /**
     * 权限页打开上报.
     *
     * @param recommendApp app
     */
    public static void reportPermissionPageOpen(@NonNull RecommendAppItem recommendApp) {
        Logger.infoLog(TAG, "recommendAppPermissionPageOpenReport");
        reportRecommendApp(PAGE_TYPE_PERMISSION_PAGE_OPEN, recommendApp, null);
    }

    /**
     * 隐私页打开上报.
     *
     * @param recommendApp app
     */
    public static void reportPrivacyPageOpen(@NonNull RecommendAppItem recommendApp) {
        Logger.infoLog(TAG, "recommendAppPrivacyPageOpenReport");
        reportRecommendApp(PAGE_TYPE_PRIVACY_PAGE_OPEN, recommendApp, null);
    }

    /**
     * 发送推荐应用上报事件.
     *
     * @param pageType 页面类型
     * @param sourceId 产品id
     * @param appId appid
     * @param pkName 包名
     * @param absPosition 绝对位置
     * @param relPosition 相对位置
     * @param adId ad id
     * @param appType app type
     * @param appRecommendExtInfo appRecommendExtInfo
     */
    private static void sendReport(String pageType, @Nullable String sourceId,
            @Nullable String appId, @Nullable String pkName, int absPosition, int relPosition,
            @Nullable String adId, @Nullable String appType,
            @Nullable InstallTypeInfo appRecommendExtInfo) {
        String appExt = null;
        if (appRecommendExtInfo != null) {
            // The JSON reaches only the 10028 event; the ad-exposure metrics built for appType "1"
            // take no extension, so the install type is dropped there.
            appExt = GsonUtils.instance().toJson(appRecommendExtInfo);
        }

        // Apps of type "1" go to event 10034 with AdExposureMetrics; all others go to event 10028
        // with FullPositionMetrics.
        if ("1".equals(appType)) {
            EventReporter.getInstance().reportEvent(10034,
                    new ReportMetrics.AdExposureMetrics("1", pageType, appId, pkName, adId,
                            absPosition, relPosition, sourceId));
        } else {
            EventReporter.getInstance().reportEvent(10028,
                    new ReportMetrics.FullPositionMetrics(pageType, sourceId, appId, pkName,
                            absPosition, relPosition, adId, appExt));
        }
    }

    /**
     * 推荐应用上报.
     *
     * @param pageType 上报类型
     */
    public static void reportRecommendApp(String pageType, @NonNull RecommendAppItem recommendApp,
            @Nullable InstallTypeInfo extInfo) {
        Logger.infoLog(TAG, "recommendAppDetailPageOpenReport");
        sendReport(pageType, recommendApp.getSourceId(), recommendApp.getAppId(),
                recommendApp.getPackageName(), recommendApp.getAbsolutePosition(),
                recommendApp.getRelativePosition(), recommendApp.getAdId(),
                recommendApp.getAppType(), extInfo);
    }

    /**
     * 取消状态上报.
     *
     * @param recommendApp 应用信息
     */
    public static void reportCancelStatus(@NonNull RecommendAppItem recommendApp) {
        Logger.infoLog(TAG, "reportCancelStatus");
        // The click URL is sent before the lookup, so it goes out even when no stored record
        // exists.
        AgReportUtils.reportClickUrl(recommendApp.getClickUrl(), null, "install");

        String requestId =
                RecommendAppHelper.buildRequestId(recommendApp.getAppId());
        // onCancelResult reports even when the record is null, with an empty install type.
        AgdRecommendProvider.getInstance().queryByRequestId(requestId,
                agdRecommendAppInfo -> onCancelResult(recommendApp, agdRecommendAppInfo));
    }

    /**
     * 曝光状态上报.
     *
     * @param recommendApp 应用信息
     */
    public static void reportExposeStatus(@NonNull RecommendAppItem recommendApp) {
        Logger.infoLog(TAG, "reportExposeStatus");
        reportRecommendApp(PAGE_TYPE_EXPOSE, recommendApp, null);
    }

    /**
     * clickOperation 点击前 操作.
     * 
     * @param clickOperation -1=没有上报， 1=打开， 2 = 已暂停， 3=已继续， 4=错误
     * @param downloadItem 下载item
     */
    public static void reportClickOperation(@NonNull DownloadItem downloadItem,
            int clickOperation) {
        String guid = downloadItem.getGuid();
        // A download item with an empty guid is logged and ignored; a guid that is not a
        // recommended-app id is ignored silently.
        if (StringUtils.isEmpty(guid)) {
            Logger.errorLog(TAG, "requestId is null");
            return;
        }

        if (!RecommendAppHelper.isRecommendAppGuid(guid)) {
            return;
        }

        AgdRecommendProvider.getInstance().queryByRequestId(
                guid, agdRecommendAppInfo -> {
                    onClickOperationResult(clickOperation, downloadItem, agdRecommendAppInfo);
                });
    }

    /**
     * 暂停状态上报.
     *
     * @param recommendApp 应用信息
     */
    public static void reportPauseStatus(@NonNull RecommendAppItem recommendApp) {
        Logger.infoLog(TAG, "reportPauseStatus");
        AgReportUtils.reportClickUrl(recommendApp.getClickUrl(), null, "install");

        String requestId = RecommendAppHelper.buildRequestId(recommendApp.getAppId());
        AgdRecommendProvider.getInstance().queryByRequestId(requestId, agdRecommendAppInfo -> {
            onPauseResult(recommendApp, agdRecommendAppInfo);
        });
    }

    /**
     * 继续状态上报.
     *
     * @param recommendApp 应用信息
     */
    public static void reportResumeStatus(@NonNull RecommendAppItem recommendApp) {
        Logger.infoLog(TAG, "reportResumeStatus");
        AgReportUtils.reportClickUrl(recommendApp.getClickUrl(), null, "install");

        String requestId = RecommendAppHelper.buildRequestId(recommendApp.getAppId());
        AgdRecommendProvider.getInstance().queryByRequestId(requestId, agdRecommendAppInfo -> {
            onResumeResult(recommendApp, agdRecommendAppInfo);
        });
    }

    /**
     * 记录安装状态.
     *
     * @param requestId 请求id
     * @param installState 安装状态
     */
    public static void reportInstallState(String requestId, int installState) {
        if (!RecommendAppHelper.isRecommendAppGuid(requestId)) {
            Logger.infoLog(TAG, "requestId is null, return");
            return;
        }
        // maps the install state to the state stored for the recommended app
        int agdInstallState = NO_OPERATION;
        // Install state 1 is stored as 2, 2 as 4 and 4 as 3. Any other value, including 3, is
        // ignored. For example, installState 2 stores state 4.
        switch (installState) {
            case 1:
                agdInstallState = 2;
                break;
            case 2:
                agdInstallState = 4;
                break;
            case 4:
                agdInstallState = 3;
                break;
            default:
                break;
        }
        if (agdInstallState == NO_OPERATION) {
            return;
        }
        // Only the stored state changes; no event is sent from here.
        AgdRecommendProvider.getInstance().updateStateAsync(requestId, agdInstallState);
    }

    /**
     * 创意商品上报.
     *  @param eventId 页面类型
     * @param creative 创意商品
     * @param absPosition 绝对位置
     * @param relPosition 相对位置
     * @param sourceId 渠道id
     * @param adId ad id
     * @param appType ssp/模板
     */
    public static void reportCreativeApp(@NonNull String eventId,
            @Nullable ProductCreative creative, int absPosition, int relPosition,
            @Nullable String sourceId, @Nullable String adId, @Nullable String appType) {
        // Any missing link in the chain gives null, in which case appId and pkName are sent as
        // empty strings rather than null.
        ApkInfo apkInfo = Optional.ofNullable(creative)
                .map(ProductCreative::getCreativeData)
                .map(CreativeData::getCreative)
                .map(Creative::getApkInfo)
                .orElse(null);
        String appId = "";
        String pkName = "";
        if (apkInfo != null) {
            appId = apkInfo.getAppId();
            pkName = apkInfo.getPackageName();
        }
        sendReport(eventId, sourceId, appId, pkName, absPosition, relPosition, adId, appType, null);
    }

    /**
     * 上报应用状态.
     *
     * @param appStatus 应用状态
     * @param request 下载request
     */
    public static void reportAppStatus(int appStatus, DownloadRequest request) {
        reportAppStatusWithCallback(appStatus, request, null);
    }

    /**
     * 上报应用状态（包含上报完成的回调）.
     *
     * @param appStatus 应用状态
     * @param request 下载request
     * @param reportCallback 回调
     */
    public static void reportAppStatusWithCallback(int appStatus, DownloadRequest request,
            @Nullable Action0 reportCallback) {
        // Without a connection nothing happens at all: no event, no stored-state update for pause
        // or resume, and the callback is not run.
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            Logger.infoLog(TAG, "NetworkUtils.isNetWorkConnected is false");
            return;
        }
        if (request == null) {
            Logger.infoLog(TAG, "request == null");
            return;
        }
        String requestId = request.getRequestId();

        if (StringUtils.isEmpty(requestId)) {
            Logger.infoLog(TAG, "requestId is empty");
            return;
        }

        if (!RecommendAppHelper.isRecommendAppGuid(requestId)) {
            return;
        }

        // The status handling runs in the lookup callback, with the record found for requestId.
        AgdRecommendProvider.getInstance().queryByRequestId(
                requestId, agdRecommendAppInfo -> reportDownloadStatus(
                        appStatus, requestId, reportCallback, agdRecommendAppInfo));
    }

    /**
     * 点击下载推荐应用上报.
     *
     * @param recommendApp 应用信息
     */
    public static void reportClickDownloadRecommendApp(@NonNull RecommendAppItem recommendApp) {
        Logger.infoLog(TAG, "clickDownRecommendApp");
        AgReportUtils.reportClickUrl(recommendApp.getClickUrl(), null, "install");

        String requestId = RecommendAppHelper.buildRequestId(recommendApp.getAppId());
        AgdRecommendProvider.getInstance().queryByRequestId(requestId, agdRecommendAppInfo
                -> onClickDownloadResult(recommendApp, agdRecommendAppInfo));
    }

    /**
     * 点击图标推荐应用上报.
     *
     * @param recommendApp 应用信息
     */
    public static void reportClickIconRecommendApp(RecommendAppItem recommendApp) {
        Logger.infoLog(TAG, "clickIconRecommendApp");
        AgReportUtils.reportClickUrl(recommendApp.getClickUrl(), null, "icon");

        String requestId = RecommendAppHelper.buildRequestId(recommendApp.getAppId());
        AgdRecommendProvider.getInstance().queryByRequestId(requestId,
                agdInfo -> onClickIconResult(recommendApp, agdInfo));
    }

    /**
     * 点击打开推荐应用上报.
     *
     * @param recommendApp 应用信息
     */
    public static void reportClickOpenRecommendApp(@NonNull RecommendAppItem recommendApp) {
        Logger.infoLog(TAG, "clickOpenRecommendApp");
        AgReportUtils.reportClickUrl(recommendApp.getClickUrl(), null, "install");

        String requestId = RecommendAppHelper.buildRequestId(recommendApp.getAppId());
        AgdRecommendProvider.getInstance().queryByRequestId(
                requestId, agdRecommendAppInfo -> {
                    onClickOpenResult(recommendApp, agdRecommendAppInfo);
                });
    }

    /**
     * The default is used only when there is no record. A record's original install type is
     * preferred over its current one, and a silent type is reported as an empty string. The
     * default itself is returned as given, without the silent mapping.
     */
    @Nullable
    public static String getInstallTypeOrDefault(@Nullable AgdRecommendAppInfo agdRecommendAppInfo,
            @Nullable String defaultInstallType) {
        if (agdRecommendAppInfo == null) {
            return defaultInstallType;
        }

        String originalInstallType = agdRecommendAppInfo.getOriginalInstallType();
        if (StringUtils.isEmpty(originalInstallType)) {
            return toReportInstallType(agdRecommendAppInfo.getInstallType());
        }

        return toReportInstallType(originalInstallType);
    }

    @Nullable
    public static String getInstallType(@Nullable AgdRecommendAppInfo agdRecommendAppInfo) {
        // A missing record yields an empty install type.
        return getInstallTypeOrDefault(agdRecommendAppInfo, "");
    }

    @NonNull
    private static String toReportInstallType(@NonNull String installType) {
        // Silent install types are reported as an empty string.
        return AgInstallType.isSilentInstallForRecommendAppReport(installType) ? "" : installType;
    }

    /**
     * Returns true when the current activity is none of the main, download-records or custom-tab
     * activities (a null activity included). Otherwise it returns whether the application is
     * running in the background. So it is false only when one of those three is in the foreground.
     */
    private static boolean isInBrowserMainPage() {
        if (!(BrowserActivityManager.getInstance()
                        .getCurrentActivity() instanceof BrowserMainActivity)
                && !(BrowserActivityManager.getInstance()
                                .getCurrentActivity() instanceof DownloadRecordsActivity)
                && !(BrowserActivityManager.getInstance()
                                .getCurrentActivity() instanceof BrowserCustomTabActivity)) {
            Logger.debugLog(TAG, "currentActivity is not browserMain or DownloadRecords");
            return true;
        }
        return BrowserApplication.isRunningBackground();
    }

    private static void reportDownloadStatus(int appStatus, String requestId,
            Action0 reportCallback, AgdRecommendAppInfo agdRecommendAppInfo) {
        // Without a stored record nothing is reported and the callback is not run.
        if (agdRecommendAppInfo == null) {
            return;
        }

        boolean pageFlag = isInBrowserMainPage();
        String installType = agdRecommendAppInfo.getInstallType();
        String sourceId = agdRecommendAppInfo.getSourceId();
        String eventId = "";
        InstallTypeInfo extInfo = null;

        // The record's current install type serves as the default, but it is only reached when the
        // record is null, which was ruled out above.
        String reportInstallType = getInstallTypeOrDefault(agdRecommendAppInfo, installType);
        // Codes 1, 2, 4, 3 and 5 always report cancel, "8", "6", "9" and "7". Codes 6, 7 and 0
        // report pause, resume and click-download only under the conditions below, but update the
        // stored state regardless. Any other code does nothing.
        switch (appStatus) {
            case 1:
                extInfo = new InstallTypeInfo(reportInstallType);
                eventId = PAGE_TYPE_CANCEL;
                break;
            case 2:
                extInfo = new InstallTypeInfo(reportInstallType);
                eventId = PAGE_TYPE_INSTALL_STATE_8;
                break;
            case 4:
                extInfo = new InstallTypeInfo(reportInstallType);
                eventId = PAGE_TYPE_INSTALL_STATE_6;
                break;
            case 3:
                extInfo = new InstallTypeInfo(reportInstallType);
                eventId = PAGE_TYPE_INSTALL_STATE_9;
                break;

            case 5:
                extInfo = new InstallTypeInfo(reportInstallType);
                eventId = PAGE_TYPE_INSTALL_STATE_7;
                break;
            case 6:
                if (pageFlag) {
                    extInfo = new InstallTypeInfo(reportInstallType);
                    eventId = PAGE_TYPE_PAUSE;
                }
                // State 6 is stored even when the pause is not reported, so a later resume can
                // still be matched against it.
                AgdRecommendProvider.getInstance().updateStateAsync(requestId, 6);
                break;
            case 7:
                // a resume is only reported when the stored state was set by a pause
                if (pageFlag && agdRecommendAppInfo.getState() == 6) {
                    extInfo = new InstallTypeInfo(reportInstallType);
                    eventId = PAGE_TYPE_RESUME;
                }
                // Storing 5 after a resume means a second resume without a pause in between is not
                // reported, because the stored state is no longer 6.
                AgdRecommendProvider.getInstance().updateStateAsync(requestId, 5);
                break;
            case 0:
                // A click-download is reported only for AG landing-page install types and only
                // when isInBrowserMainPage returns true.
                if (pageFlag && AgInstallType.isAgLandingPageInstallType(installType)) {
                    extInfo = new InstallTypeInfo(reportInstallType);
                    eventId = PAGE_TYPE_CLICK_DOWNLOAD;
                }
                AgdRecommendProvider.getInstance().updateStateAsync(requestId, 5);
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        sendReport(eventId, sourceId, agdRecommendAppInfo.getAppId(),
                agdRecommendAppInfo.getPackageName(), agdRecommendAppInfo.getAbsolutePosition(),
                agdRecommendAppInfo.getRelativePosition(), agdRecommendAppInfo.getAdId(),
                agdRecommendAppInfo.getAppType(), extInfo);
        // The callback runs only after an event was actually sent.
        if (reportCallback != null) {
            reportCallback.call();
        }
    }

    private static void onClickDownloadResult(
            RecommendAppItem recommendApp, AgdRecommendAppInfo agdRecommendAppInfo) {
        String installType = getInstallType(agdRecommendAppInfo);
        // With no stored record, the install type is empty.
        reportRecommendApp(PAGE_TYPE_CLICK_DOWNLOAD, recommendApp, new InstallTypeInfo(installType));
    }

    private static void onClickIconResult(
            RecommendAppItem recommendApp, AgdRecommendAppInfo agdRecommendAppInfo) {
        // Without a record, the item's configured icon install type is reported as given.
        String installType = getInstallTypeOrDefault(
                agdRecommendAppInfo, recommendApp.getConfigIconInstallType());
        reportRecommendApp(PAGE_TYPE_ICON_CLICK, recommendApp, new InstallTypeInfo(installType));
    }

    private static void onClickOpenResult(
            RecommendAppItem recommendApp, AgdRecommendAppInfo agdRecommendAppInfo) {
        String installType = getInstallType(agdRecommendAppInfo);
        reportRecommendApp(PAGE_TYPE_OPEN, recommendApp, new InstallTypeInfo(installType));
    }

    private static void onCancelResult(
            RecommendAppItem recommendApp, AgdRecommendAppInfo agdRecommendAppInfo) {
        String installType = getInstallType(agdRecommendAppInfo);
        reportRecommendApp(PAGE_TYPE_CANCEL, recommendApp, new InstallTypeInfo(installType));
    }

    private static void onClickOperationResult(int clickOperation, DownloadItem downloadItem,
            AgdRecommendAppInfo agdRecommendAppInfo) {
        // Nothing is reported without a stored record.
        if (agdRecommendAppInfo == null) {
            return;
        }

        String eventId = EMPTY_PAGE_TYPE;
        InstallTypeInfo extInfo = null;
        String sourceId = agdRecommendAppInfo.getSourceId();
        String installType = getInstallTypeOrDefault(
                agdRecommendAppInfo, agdRecommendAppInfo.getInstallType());
        // Operation 1 reports open, 2 pause and 3 resume. Operation 4 reports "7" for a failed
        // download or "9" for a failed install. Any other value, including -1, only logs a
        // warning.
        switch (clickOperation) {
            case 1:
                extInfo = new InstallTypeInfo(installType);
                eventId = PAGE_TYPE_OPEN;
                break;
            case 2:
                extInfo = new InstallTypeInfo(installType);
                eventId = PAGE_TYPE_PAUSE;
                break;
            case 3:
                extInfo = new InstallTypeInfo(installType);
                eventId = PAGE_TYPE_RESUME;
                break;
            case 4:
                // For operation 4 with any other item state, eventId stays empty and nothing is
                // sent.
                if (downloadItem.getState() == ItemState.FAIL) {
                    extInfo = new InstallTypeInfo(installType);
                    eventId = PAGE_TYPE_INSTALL_STATE_7;
                } else if (downloadItem.getState() == ItemState.INSTALL_FAIL) {
                    extInfo = new InstallTypeInfo(installType);
                    eventId = PAGE_TYPE_INSTALL_STATE_9;
                }
                break;
            default:
                Logger.warnLog(TAG, "report fail, clickOperation is : " + clickOperation);
                break;
        }

        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        sendReport(eventId, sourceId, agdRecommendAppInfo.getAppId(),
                agdRecommendAppInfo.getPackageName(), agdRecommendAppInfo.getAbsolutePosition(),
                agdRecommendAppInfo.getRelativePosition(), agdRecommendAppInfo.getAdId(),
                agdRecommendAppInfo.getAppType(), extInfo);
    }

    private static void onPauseResult(
            RecommendAppItem recommendApp, AgdRecommendAppInfo agdRecommendAppInfo) {
        // Unlike reportDownloadStatus, this pause report neither checks the current page nor
        // updates the stored state; the same holds for onResumeResult.
        String installType = getInstallType(agdRecommendAppInfo);
        reportRecommendApp(PAGE_TYPE_PAUSE, recommendApp, new InstallTypeInfo(installType));
    }

    private static void onResumeResult(
            RecommendAppItem recommendApp, AgdRecommendAppInfo agdRecommendAppInfo) {
        String installType = getInstallType(agdRecommendAppInfo);
        reportRecommendApp(PAGE_TYPE_RESUME, recommendApp, new InstallTypeInfo(installType));
    }
}
